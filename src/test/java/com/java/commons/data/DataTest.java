/*
 * JUnit tests for Data moving rows between JDBC, delimited text, XML and Excel in two shapes: a
 * list of maps with one map per row, and a vertical map with one array per column. Each format is
 * written to an in-memory stream and read back through in, so round trips need no files; the JDBC
 * test uses an in-memory H2 database in Oracle mode. ExcelEditor is checked cell type by cell
 * type, including many formatted cells.
 */
package com.java.commons.data;

import static org.junit.Assert.*;

import com.java.commons.exception.JavaCommonsException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class DataTest {
	/**
	 * Column order for writing and the field names for reading; without keys the text readers name
	 * fields field_0, field_1 and so on.
	 */
	private static final String[] KEYS = { "name", "age" };

	private static Map row(String name, String age) {
		Map map = new HashMap();
		map.put("name", name);
		map.put("age", age);
		return map;
	}

	private static List rows() {
		// Rows hold only strings, matching what the text, XML and Excel readers return, so
		// assertEquals can compare them directly.
		return new ArrayList(Arrays.asList(new Object[] { row("n1", "1"), row("n2", "2") }));
	}

	private static Map vertical() {
		Map map = new HashMap();
		map.put("name", new String[] { "n1", "n2" });
		map.put("age", new String[] { "1", "2" });
		return map;
	}

	private static void assertVertical(Map map) {
		assertArrayEquals(new String[] { "n1", "n2" }, (Object[]) map.get("name"));
		assertArrayEquals(new String[] { "1", "2" }, (Object[]) map.get("age"));
	}

	private static ByteArrayInputStream in(ByteArrayOutputStream out) {
		return new ByteArrayInputStream(out.toByteArray());
	}

	private static ByteArrayInputStream text(String s) {
		return new ByteArrayInputStream(s.getBytes());
	}

	@Test
	public void jdbcSavesAndReadsMapListsAndVerticalMaps() throws Exception {
		// A named in-memory H2 database lasts only while a connection is open, so closing in
		// finally discards the table.
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:data;MODE=Oracle");
		try {
			conn.createStatement().execute("create table person(name varchar(20), born date)");
			Map map = new HashMap();
			map.put("name", "n1");
			map.put("born", "2009-07-01 10:20:30");
			// The last argument lists the columns whose text is stored as dates, here born.
			Data.saveMapListToDB(conn, new ArrayList(Arrays.asList(new Object[] { map })), "person",
					new String[] { "born" });
			Map vertical = new HashMap();
			vertical.put("name", new String[] { "n2" });
			vertical.put("born", new String[] { "2010-01-02 03:04:05" });
			Data.saveVerticalMapToDB(conn, vertical, "person", new String[] { "born" });

			List list = Data.getMapListByDB(conn, "select name, born from person order by name");
			assertEquals(2, list.size());
			// H2 reports unquoted names in upper case, so reads use NAME and BORN; the date comes
			// back as a string, checked by prefix since a fraction may follow.
			assertEquals("n1", ((Map) list.get(0)).get("NAME"));
			assertTrue(((String) ((Map) list.get(0)).get("BORN")).startsWith("2009-07-01 10:20:30"));
			Map read = Data.getVerticalMapByDB(conn, "select name from person order by name");
			assertArrayEquals(new String[] { "n1", "n2" }, (Object[]) read.get("NAME"));
		} finally {
			conn.close();
		}
	}

	@Test
	public void txtRoundTripsWithKeysAndDefaultKeys() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Data.writeMapListToTxt(rows(), out, KEYS);
		// Reading with the same keys gives back equal maps; reading without keys names columns by
		// position.
		assertEquals(rows(), Data.getMapListByTxt(in(out), KEYS));
		Map first = (Map) Data.getMapListByTxt(in(out)).get(0);
		assertEquals("n1", first.get("field_0"));
		assertEquals("1", first.get("field_1"));

		out = new ByteArrayOutputStream();
		Data.writeVerticalMapToTxt(vertical(), out, KEYS);
		assertVertical(Data.getVerticalMapByTxt(in(out), KEYS));
		assertArrayEquals(new String[] { "n1", "n2" }, (Object[]) Data.getVerticalMapByTxt(in(out)).get("field_0"));

		out = new ByteArrayOutputStream();
		Data.writeMapListToTxt(Arrays.asList(new Object[] { row("n1", null) }), out, KEYS);
		// A null value is written as an empty field and reads back as "", not null.
		assertEquals(row("n1", ""), Data.getMapListByTxt(in(out), KEYS).get(0));
		Map withNull = vertical();
		((String[]) withNull.get("age"))[1] = null;
		out = new ByteArrayOutputStream();
		Data.writeVerticalMapToTxt(withNull, out, KEYS);
		assertArrayEquals(new String[] { "1", "" }, (Object[]) Data.getVerticalMapByTxt(in(out), KEYS).get("age"));
	}

	@Test
	public void txtRowsKeepAnEmptyLastFieldAndLoseQuotes() throws IOException {
		// Quotes around fields are removed and the trailing comma yields an empty third field for
		// z.
		Map row = (Map) Data.getMapListByTxt(text("\"a\",\"b\",\n"), new String[] { "x", "y", "z" }).get(0);
		assertEquals("a", row.get("x"));
		assertEquals("b", row.get("y"));
		assertEquals("", row.get("z"));
		try {
			// A row shorter than the first, or a line with fewer fields than the given keys,
			// throws IOException.
			Data.getMapListByTxt(text("a,b,c\nd,e\n"));
			fail();
		} catch (IOException e) {
		}
		try {
			Data.getVerticalMapByTxt(text("a,b\n"), new String[] { "x", "y", "z" });
			fail();
		} catch (IOException e) {
		}
	}

	@Test
	public void xmlRoundTripsWithDefaultAndDeeperNodes() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A null node array means default element names, which the reader without nodes must
		// understand.
		Data.writeMapListToXml(rows(), out, null, KEYS);
		assertEquals(rows(), Data.getMapListByXml(in(out)));
		assertVertical(Data.getVerticalMapByXml(in(out)));

		// Node names from root down to each row, shared by the writer and both readers.
		String[] nodes = { "data", "set", "item" };
		out = new ByteArrayOutputStream();
		Data.writeVerticalMapToXml(vertical(), out, nodes, KEYS);
		// Output written from a vertical map reads back as the same rows, so either shape can be
		// read from either writer's output.
		assertEquals(rows(), Data.getMapListByXml(in(out), nodes));
		assertVertical(Data.getVerticalMapByXml(in(out), nodes));
	}

	@Test
	public void excelRoundTripsMapListsAndVerticalMaps() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Data.writeMapListToExcel(rows(), out, KEYS);
		assertEquals(rows(), Data.getMapListByExcel(in(out)));

		out = new ByteArrayOutputStream();
		Data.writeVerticalMapToExcel(vertical(), out, KEYS);
		assertVertical(Data.getVerticalMapByExcel(in(out)));

		out = new ByteArrayOutputStream();
		// An empty list must still give a readable workbook that yields an empty list.
		Data.writeMapListToExcel(new ArrayList(), out);
		assertEquals(new ArrayList(), Data.getMapListByExcel(in(out)));
	}

	@Test
	public void excelRowsKeepTheirColumnsAndReadNumbersAndFormulas() throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		// The first row holds the keys; each later cell maps to the key of its column.
		HSSFRow header = sheet.createRow(0);
		String[] keys = { "a", "b", "c", "d" };
		for (int i = 0; i < keys.length; i++) {
			header.createCell(i).setCellValue(keys[i]);
		}
		HSSFRow row = sheet.createRow(1);
		row.createCell(0).setCellValue("x");
		// Column b gets no cell, so it is absent from the map rather than empty; 12 reads as "12",
		// not "12.0", and the formula 1+2 reads as "3".
		row.createCell(2).setCellValue(12);
		row.createCell(3).setCellFormula("1+2");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		workbook.write(out);
		Map expected = new HashMap();
		expected.put("a", "x");
		expected.put("c", "12");
		expected.put("d", "3");
		assertEquals(Arrays.asList(new Object[] { expected }), Data.getMapListByExcel(in(out)));
	}

	@Test
	public void excelEditorWritesEachCellType() throws IOException {
		ExcelEditor editor = new ExcelEditor();
		try {
			// Adding a cell before any row exists must throw.
			editor.addCell(0, "no row");
			fail();
		} catch (JavaCommonsException e) {
		}
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(2009, Calendar.JULY, 1);
		// addRow(2) starts at index 2, and the later addRow() continues at 3.
		editor.addRow(2);
		editor.addCell(0, true);
		// A Calendar and a Date must store the same moment, and the pattern string becomes the
		// cell's data format.
		editor.addCell(1, calendar, "m/d/yy");
		editor.addCell(2, calendar.getTime());
		editor.addCell(3, 0.25, "0.00%");
		editor.addCell(4, "text");
		assertEquals(3, editor.addRow().getRowNum());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		editor.write(out);

		HSSFRow row = new HSSFWorkbook(in(out)).getSheetAt(0).getRow(2);
		assertTrue(row.getCell(0).getBooleanCellValue());
		assertEquals(calendar.getTime(), row.getCell(1).getDateCellValue());
		assertEquals("m/d/yy", row.getCell(1).getCellStyle().getDataFormatString());
		assertEquals(calendar.getTime(), row.getCell(2).getDateCellValue());
		assertEquals(0.25, row.getCell(3).getNumericCellValue(), 0);
		assertEquals("0.00%", row.getCell(3).getCellStyle().getDataFormatString());
		assertEquals("text", row.getCell(4).getStringCellValue());

		// More formatted cells than a workbook has styles.
		for (int i = 0; i < 4100; i++) {
			// 4100 rows go past the limit of 4000 cell styles in an .xls workbook, so this passes
			// only if cells sharing a pattern do not each add a new style.
			editor.addRow();
			editor.addCell(0, i, "0.00");
		}
	}
}
