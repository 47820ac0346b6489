/*
 * Moves tabular string data between two in-memory shapes and several stores. One shape is a list
 * of row maps, each mapping a column name to a value. The other is a vertical map from each column
 * name to a String array with one slot per row. Readers for JDBC queries, comma-separated text,
 * XML (dom4j) and .xls sheets (POI) build one shape, and matching writers emit it back. When the
 * writers and the database insert are given no keys, they take them from the first row map or from
 * the vertical map's key set. The DB insert and the Excel paths convert between the shapes through
 * DataConver, and File overloads open a stream and hand it to the stream overload.
 */
package com.java.commons.data;

import com.java.commons.core.Arithmetic;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 数据工具类.
 *
 */
public class Data {
	// 构造函数.
	private Data() {}
	
	// =============================================公共功能接口=============================================
	// 获取Map的keys.
	public static String[] getMapKeys(Map map) {
		// The array is filled in the map's own iteration order, which for a HashMap is not
		// insertion order, so column order derived from it is unspecified. A non-String key fails
		// the cast with ClassCastException.
		String[] keys = new String[map.size()]; // 要获取的keys.
		Iterator iterator = map.keySet().iterator();
		for(int i=0; i<keys.length; i++) keys[i] = (String) iterator.next();
		return keys;
	}
	
	// 获取JavaBean的keys.
	public static String[] getBeanKeys(Class c) throws IntrospectionException {
		// getBeanInfo(Class) with no stop class also walks Object, so the returned names include
		// "class" from getClass().
		BeanInfo bi = Introspector.getBeanInfo(c);
		PropertyDescriptor[] pds = bi.getPropertyDescriptors(); // 获取属性的bean对象.
		String[] keys = new String[pds.length];
		for(int i=0; i<pds.length; i++) keys[i] = pds[i].getName();
		return keys;	
	}
	//================================================结束====================================================
	
	
	
	
	// ================================================数据接口=================================================	
	// 获取List里的Map类型数据.
	public static List getMapListByDB(Connection conn, String sql) throws SQLException {
		PreparedStatement ps = null; // SQL预处理器.
		ResultSet rs = null; // 结果集.
		List mapList = new ArrayList(); // 要获取的数据.
		try {
			// 执行查询.
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			// 获取keys.
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount(); // 字段数.
			String[] mapKeys = new String[columnCount]; // Map的key.
			// JDBC column indexes start at 1, hence i+1.
			for(int i=0; i<columnCount; i++) mapKeys[i] = rsmd.getColumnName(i+1);
			// 获取Map数据.
			while(rs != null && rs.next()) {
				Map map = new HashMap();
				// Every value is read by column label with getString, so numbers and dates arrive
				// as strings and SQL NULL becomes null. Two columns with the same label collapse
				// into one map entry.
				for(int i=0; i<columnCount; i++) map.put(mapKeys[i], rs.getString(mapKeys[i]));
				mapList.add(map);
			}
			return mapList;
		} finally {
			// The result set and statement are closed even when the query throws; the Connection
			// stays open and belongs to the caller.
			if(rs != null) rs.close();
			if(ps != null) ps.close();
		}
	}
	
	// 获取纵向数据类型.
	public static Map getVerticalMapByDB(Connection conn, String sql) throws SQLException {
		PreparedStatement ps = null; // SQL预处理器.
		ResultSet rs = null; // 结果集.
		Map verticalMap = new HashMap(); // 要获取数据.
		try {
			// 获取数据长度.
			String selectCountSQL = new StringBuffer("select count(1) from (").append(sql).append(") alias_for_gettotalrows").toString();
			ps = conn.prepareStatement(selectCountSQL);
			rs = ps.executeQuery();
			// A count query returns exactly one row, so next() is not checked.
			rs.next();
			int rows = rs.getInt(1); // 数据行数.
			// The count statement is closed here before the variables are reused, because the
			// finally block only sees the second pair.
			rs.close();
			ps.close();
			
			// 执行查询.
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			
			// 获取keys.
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount(); // 字段数.
			String[] mapKeys = new String[columnCount]; // Map的key.
			for(int i=0; i<columnCount; i++) mapKeys[i] = rsmd.getColumnName(i+1);
			for(int i=0; i<columnCount; i++) {
				String[] arrVerticalValue = new String[rows];
				verticalMap.put(mapKeys[i], arrVerticalValue);
			}
			
			// 获取纵向数据.
			int point = 0;
			while(rs != null && rs.next()) {
				for(int i=0; i<mapKeys.length; i++) {
					((String[]) verticalMap.get(mapKeys[i]))[point] = rs.getString(mapKeys[i]);	
				}
				point += 1;
			}
			return verticalMap;
		} finally {
			if(rs != null) rs.close();
			if(ps != null) ps.close();
		}
	}
	
	// 保存数据到数据库.
	public static void saveMapListToDB(Connection conn, List mapList, String tablename, String[] datekeys) throws SQLException {
		int size = mapList.size();
		if(size > 0) {
			// The column list and order come from the first map only. Later maps are read with
			// those keys, so a missing key binds null and an extra key is ignored.
			String[] keys = getMapKeys((Map) mapList.get(0));
			if(keys.length > 0) {
				PreparedStatement ps = null; // SQL预处理器.
				try {
					// SQL : insert into tablename(field1, field2, field3) values(?, ?, ?);
					StringBuffer sb = new StringBuffer();
					sb.append("insert into ").append(tablename).append("(");
					for(int i=0; i<keys.length; i++) sb.append(keys[i]).append(",");
					// deleteCharAt drops the trailing comma. For keys {a,b} the buffer now reads
					// "insert into t(a,b) values(".
					sb.deleteCharAt(sb.length() - 1).append(") values(");
					for(int i=0; i<keys.length; i++) {
						// Keys named in datekeys get a to_date placeholder so the bound string is
						// parsed with that pattern; the rest get a plain ?. For keys {id,created}
						// with datekeys {created}, this gives "values(?,to_date(?,'yyyy-mm-dd
						// hh24:mi:ss'))".
						if(datekeys != null && Arithmetic.isIn(keys[i], datekeys, false) == true)
							sb.append("to_date(?,'yyyy-mm-dd hh24:mi:ss'),");
						else
							sb.append("?,");
					}
					sb.deleteCharAt(sb.length() - 1).append(")");
					ps = conn.prepareStatement(sb.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
					for(int i=0; i<size; i++) {
						Map map = (Map) mapList.get(i);
						for(int j=0; j<keys.length; j++)
							ps.setString(j+1, (String) map.get(keys[j]));
						// All rows are queued and sent in one executeBatch call; commit behaviour
						// is left to the connection's settings.
						ps.addBatch();
					}
					ps.executeBatch();
				} finally {
					if(ps != null) ps.close();
				}
			}
		}
	}
	
	// 保存纵向Map到数据库.
	public static void saveVerticalMapToDB(Connection conn, Map verticalMap, String tablename, String[] datekeys) throws SQLException {
		// The vertical map is turned into row maps and then inserted, so the first-row key rule of
		// saveMapListToDB applies.
		saveMapListToDB(conn, DataConver.toMapList(verticalMap), tablename, datekeys);
	}
	
	// 获取List里的Map类型数据.
	public static List getMapListByTxt(File file) throws IOException {
		// With null keys the reader names the columns field_0, field_1 and so on.
		return getMapListByTxt(file, null);	
	}
	
	// 获取List里的Map类型数据.
	public static List getMapListByTxt(File file, String[] keys) throws IOException {
		return getMapListByTxt(new FileInputStream(file), keys);
	}
	
	// 获取List里的Map类型数据.
	public static List getMapListByTxt(InputStream is) throws IOException {
		return getMapListByTxt(is, null);	
	}
	
	// 获取List里的Map类型数据.
	public static List getMapListByTxt(InputStream is, String[] keys) throws IOException {
		BufferedReader br = null; // 读取文本.
		List mapList = new ArrayList(); // 要获取数据.
		try {
			// No charset is given, so bytes are decoded with the platform default encoding.
			br = new BufferedReader(new InputStreamReader(is));

			// 获取Map信息.
			String rowValue = null; // 行数据.
			int row = 1; // 行数.
			// Each line is one record; no header line is skipped, so a header in the file comes
			// back as a data row.
			while((rowValue = br.readLine()) != null) {
				Map map = new HashMap();	
				String[] arrValues = Arithmetic.split(rowValue, ","); // 行数据数组.
					   
				// With no keys given, the first line's field count fixes the keys: "a,b,c" yields
				// field_0..field_2. A later line with more fields has the extras dropped, and one
				// with fewer throws.
				if(row == 1 && keys == null) {
					keys = new String[arrValues.length];
					for(int i=0; i<keys.length; i++) keys[i] = new StringBuffer("field_").append(i).toString();
				}
				if(arrValues.length < keys.length) {
					// row is the 1-based line number, so the message names the line that is short
					// of fields.
					throw new IOException(new StringBuffer("第").append(row).append("行: 字段数据个数不够!").toString());
				}
					
				// The double-quote character is stripped from each piece after the line has been
				// split on commas.
				for(int i=0; i<keys.length; i++) map.put(keys[i], Arithmetic.replace(arrValues[i], "\"", ""));
					
				mapList.add(map);

				row += 1;
			}

			return mapList;
		} finally {
			// Closing the reader also closes the InputStream it wraps, including one opened by the
			// File overloads.
			if(br != null) br.close();
		}
	}
	
	// 获取纵向Map类型数据.
	public static Map getVerticalMapByTxt(File file) throws IOException {
		return getVerticalMapByTxt(file, null);
	}
	
	// 获取纵向Map类型数据.
	public static Map getVerticalMapByTxt(File file, String[] keys) throws IOException {
		return getVerticalMapByTxt(new FileInputStream(file), keys);
	}
	
	// 获取纵向Map类型数据.
	public static Map getVerticalMapByTxt(InputStream is) throws IOException {
		return getVerticalMapByTxt(is, null);
	}
	
	// 获取纵向Map类型数据.
	public static Map getVerticalMapByTxt(InputStream is, String[] keys) throws IOException {
		BufferedReader br = null; // 读取文本.
		Map verticalMap = new HashMap(); // 要获取数据.
		try {
			br = new BufferedReader(new InputStreamReader(is));
			String rowValue = null; // 行数据.
			List valueList = new ArrayList(); // 数据列表.
			
			// row exists only for the error message and is 1-based, while i below is the 0-based
			// slot in each column array.
			int row = 1;
			// 读取所有数据到valueList.
			while((rowValue = br.readLine()) != null) valueList.add(Arithmetic.split(rowValue, ","));
				
			// 生成列数据.
			int length = valueList.size(); // 数据行数.
			for(int i=0; i<length; i++) {
				String[] arrRowValues = (String[]) valueList.get(i); // 行数据.
				// 生成keys.
				if(i == 0 && keys == null) {
					keys = new String[arrRowValues.length];
					for(int j=0; j<keys.length; j++) keys[j] = new StringBuffer("field_").append(j).toString();	
				}
				if(arrRowValues.length < keys.length) {
					throw new IOException(new StringBuffer("第").append(row).append("行: 字段数据个数不够!").toString());
				}
					
				for(int j=0; j<keys.length; j++) {
					// The column arrays are created while the first line is handled, each sized to
					// the total line count, and line i then fills slot i.
					if(i == 0) {
						String[] arrValues = new String[length];
						verticalMap.put(keys[j], arrValues);
					}
					((String[]) verticalMap.get(keys[j]))[i] = Arithmetic.replace(arrRowValues[j], "\"", "");
				}
				row += 1;
			}
			return verticalMap;
		} finally {
			if(br != null) br.close();
		}
	}
	
	// 保存List里的Map类型数据.
	public static void writeMapListToTxt(List mapList, File file) throws IOException {
		writeMapListToTxt(mapList, new FileOutputStream(file));	
	}
	
	// 保存List里的Map类型数据.
	public static void writeMapListToTxt(List mapList, OutputStream os) throws IOException {
		// 生成输出字段.
		String[] keys = null; // 字段.
		// An empty list leaves keys null, so nothing is written, but the stream is still wrapped
		// and closed, leaving an empty file for the File overloads.
		if(mapList.size() > 0) keys = Data.getMapKeys((Map) mapList.get(0));
		writeMapListToTxt(mapList, os, keys);
	}
	
	// 保存List里的Map类型数据.
	public static void writeMapListToTxt(List mapList, File file, String[] keys) throws IOException {
		writeMapListToTxt(mapList, new FileOutputStream(file), keys);
	}
	
	// 保存List里的Map类型数据.
	public static void writeMapListToTxt(List mapList, OutputStream os, String[] keys) throws IOException {
		BufferedWriter bw = null; // 输出流.
		try {
			// The writer uses the platform default encoding.
			bw = new BufferedWriter(new OutputStreamWriter(os));
		
			// 生成文本数据.
			if(keys != null) {
				int size = mapList.size(); // 数组长度.
				for(int i=0; i<size; i++) {
					Map map = (Map) mapList.get(i);
					for(int j=0; j<keys.length; j++) {
						String value = (String) map.get(keys[j]); // 列数据.
						// A missing value is written as an empty string, so every line has
						// keys.length-1 commas. Keys {a,b} with the map {a=1} give the line "1,".
						if(value == null) value = "";
						bw.write(value);
						// No header line is written, so reading the file back with getMapListByTxt
						// needs the keys passed in or yields field_n names.
						if(j < keys.length - 1) bw.write(",");
					}
					bw.newLine();
				}
			}
		} finally {
			// Closing the BufferedWriter closes the wrapped OutputStream as well.
			if(bw != null) bw.close();	
		}		
	}
	
	// 保存纵向Map类型数据.
	public static void writeVerticalMapToTxt(Map verticalMap, File file) throws IOException {
		writeVerticalMapToTxt(verticalMap, new FileOutputStream(file));	
	}
	
	// 保存纵向Map类型数据.
	public static void writeVerticalMapToTxt(Map verticalMap, OutputStream os) throws IOException {
		// Key order follows the HashMap iteration of the vertical map, as in getMapKeys.
		String[] keys = Data.getMapKeys(verticalMap); // Map的key值.
		writeVerticalMapToTxt(verticalMap, os, keys);
	}
	
	// 保存纵向Map类型数据.
	public static void writeVerticalMapToTxt(Map verticalMap, File file, String[] keys) throws IOException {
		writeVerticalMapToTxt(verticalMap, new FileOutputStream(file), keys);	
	}
	
	// 保存纵向Map类型数据.
	public static void writeVerticalMapToTxt(Map verticalMap, OutputStream os, String[] keys) throws IOException {
		BufferedWriter bw = null; // 输出流.
		try {
			bw = new BufferedWriter(new OutputStreamWriter(os));
			
			// 生成文本数据.
			if(keys != null && keys.length > 0) {
				// The row count comes from the first key's array, so every other listed key must
				// have an array at least that long.
				int rows = ((String[]) verticalMap.get(keys[0])).length; // 数据行数.
				for(int i=0; i<rows; i++) {
					for(int j=0; j<keys.length; j++) {
						String value = ((String[]) verticalMap.get(keys[j]))[i]; // 列数据.
						if(value == null) value = "";
						bw.write(value);
						if(j < keys.length - 1) bw.write(",");
					}
					bw.newLine();
				}
			}
		} finally {
			if(bw != null) bw.close();	
		}		
	}
	
	// 创建不解析外部实体的SAXReader.
	private static SAXReader createSAXReader() {
		SAXReader saxr = new SAXReader();
		saxr.setEntityResolver(new EntityResolver() {
			// Every external entity or DTD reference resolves to an empty source, so the parser
			// fetches no outside file or URL.
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return saxr;
	}
	
	// 获取List里的Map类型的Xml数据.
	public static List getMapListByXml(File file) throws IOException, DocumentException {
		return getMapListByXml(file, null);	
	}
	
	// 获取List里的Map类型的Xml数据.
	public static List getMapListByXml(File file, String[] superNodes) throws IOException, DocumentException {
		SAXReader saxr = createSAXReader(); // 创建SAXReader实例.
		Document doc = saxr.read(file); // 获取文档对象.
		return getMapList(doc, superNodes);
	}
	
	// 获取List里的Map类型的Xml数据.
	public static List getMapListByXml(InputStream is) throws IOException, DocumentException {
		return getMapListByXml(is, null);	
	}
	
	// 获取List里的Map类型的Xml数据.
	public static List getMapListByXml(InputStream is, String[] superNodes) throws IOException, DocumentException {
		SAXReader saxr = createSAXReader(); // 创建SAXReader实例.
		Document doc = saxr.read(is); // 获取文档对象.
		return getMapList(doc, superNodes);
	}
	
	// 获取纵向Xml数据.
	public static Map getVerticalMapByXml(File file) throws IOException, DocumentException {
		return getVerticalMapByXml(file, null);	
	}
	
	// 获取纵向Xml数据.
	public static Map getVerticalMapByXml(File file, String[] superNodes) throws IOException, DocumentException {
		SAXReader saxr = createSAXReader(); // 创建SAXReader实例.
		Document doc = saxr.read(file); // 获取文档对象.
		return getVerticalMap(doc, superNodes);
	}
	
	// 获取纵向Xml数据.
	public static Map getVerticalMapByXml(InputStream is) throws IOException, DocumentException {
		return getVerticalMapByXml(is, null);	
	}
	
	// 获取纵向Xml数据.
	public static Map getVerticalMapByXml(InputStream is, String[] superNodes) throws IOException, DocumentException {
		SAXReader saxr = createSAXReader(); // 创建SAXReader实例.
		Document doc = saxr.read(is); // 获取文档对象.
		return getVerticalMap(doc, superNodes);
	}
	
	// 获取MapList.
	private static List getMapList(Document doc, String[] superNodes) throws DocumentException {
		List mapList = new ArrayList(); // 要获取数据.
		List content = null; // 内容.
				
		// The names are joined into an absolute XPath: {"root","row"} gives "/root/row", which
		// selects every row element.
		if(superNodes != null) {
			StringBuffer sb = new StringBuffer();
			for(int i=0; i<superNodes.length; i++) sb.append("/").append(superNodes[i]);
			content = doc.selectNodes(sb.toString());
		} else {
			// 获取根节点.
			Element rootElement = doc.getRootElement();
			// content() also returns text nodes such as whitespace, which the instanceof check
			// below skips.
			content = rootElement.content(); // 获取所有节点.
		}
		List keyList = new ArrayList(); // Map的key.
		
		// 获取所有对象列.
		int point = 0;
		for(int i=0; i<content.size(); i++) {
			Object obj = content.get(i); // 获取节点.
			if(obj instanceof Element) {
				Element rowElement = (Element) content.get(i); // 获取行节点.
				List rowList = rowElement.content(); // 获取行节点的所有节点.
				Map map = new HashMap();
				for(int j=0; j<rowList.size(); j++) {
					obj = rowList.get(j); // 获取节点.
					if(obj instanceof Element) {
						Element colElement = (Element) obj; // 获取列.
						String key = colElement.getName(); // key.
						// The key is the child element's name and the value is its text. A
						// repeated child name within one row keeps the last text, and rows may end
						// up with different key sets.
						map.put(key, colElement.getText());
						if(point == 0) {
							keyList.add(key);
						}
					}
				}
				mapList.add(map);
				if(point == 0) point++;
			}
		}
		return mapList;
	}
	
	// 获取Map.
	private static Map getVerticalMap(Document doc, String[] superNodes) throws DocumentException {
		Map verticalMap = new HashMap(); // 要获取数据.
		List keyList = new ArrayList(); // Map的key.
		List content = null; // 内容.
		// 获取行节点.
		if(superNodes != null) {
			StringBuffer sb = new StringBuffer(); // Xpath查询语句.
			for(int i=0; i<superNodes.length; i++) {
				// The path grows one step per pass and is queried each time, so only the result
				// for the full path, the last query, is kept. {"root","row"} queries "/root" and
				// then "/root/row".
				sb.append("/").append(superNodes[i]);
			    content = doc.selectNodes(sb.toString());
			}
		} else {
			Element rootElement = doc.getRootElement();
			// elements() returns only element children, unlike content() in getMapList.
			content = rootElement.elements(); // 获取所有行节点.
		}
			
		// 获取所有对象列.
		int rowlength = content.size(); // 数组长度.
		for(int i=0; i<rowlength; i++) {
			Object obj = content.get(i); // 获取节点.
			if(obj instanceof Element) {
				Element rowElement = (Element) content.get(i); // 获取行节点.
				List rowList = rowElement.content(); // 获取行节点的所有节点.
				for(int j=0; j<rowList.size(); j++) {
					obj = rowList.get(j); // 获取节点.
					if(obj instanceof Element) {
						Element colElement = (Element) obj; // 获取列.
						String key = colElement.getName(); // key.
						// A column's array is created the first time its name appears in any row,
						// so rows missing that child keep null in that slot.
						if(!verticalMap.containsKey(key)) { // 首次出现的列.
							String[] values = new String[rowlength];
							verticalMap.put(key, values);
							keyList.add(key);
						}
						((String[]) verticalMap.get(key))[i] = colElement.getText();
					}
				}
			}
		}
		return verticalMap;
	}
	
	// 保存MapList的xml数据.
	public static void writeMapListToXml(List mapList, File file, String[] superNodes) throws IOException {
		writeMapListToXml(mapList, new FileOutputStream(file), superNodes);
	}
	
	// 保存MapList的xml数据.
	public static void writeMapListToXml(List mapList, OutputStream os, String[] superNodes) throws IOException {
		// 生成输出字段.
		String[] keys = null; // 字段.
		if(mapList.size() > 0) keys = Data.getMapKeys((Map) mapList.get(0));
		writeMapListToXml(mapList, os, superNodes, keys);
	}
	
	// 保存MapList的xml数据.
	public static void writeMapListToXml(List mapList, File file, String[] superNodes, String[] keys) throws IOException {
		writeMapListToXml(mapList, new FileOutputStream(file), superNodes, keys);
	}
	
	// 保存MapList的xml数据.
	public static void writeMapListToXml(List mapList, OutputStream os, String[] superNodes, String[] keys) throws IOException {
		OutputFormat of = null; // 输出格式.
		XMLWriter xw = null; // xml写入对象.
		try {		
			Document doc = DocumentHelper.createDocument(); // 创建文档.
			Element element = null; // XML节点.
			// With no names given, rows go under <root> as <row> elements.
			if(superNodes == null) superNodes = new String[]{"root", "row"};
			
			// Every name but the last forms a nested chain of containers, and the last names each
			// row: {"data","list","item"} gives <data><list><item>…. superNodes must hold at least
			// two names so a container exists before rows are added.
			for(int i=0; i<superNodes.length-1; i++) {
				if(element == null) element = doc.addElement(superNodes[i]);
				else element = element.addElement(superNodes[i]);
			}
			
			// 添加数据.
			int size = mapList.size(); // 数组长度.
			for(int i=0; i<size; i++) {
				Map map = (Map) mapList.get(i);
				Element rowElement = element.addElement(superNodes[superNodes.length-1]); // 添加行.
				// When the two-argument overload gets an empty list, keys is null, but the row
				// loop never runs, so keys is not dereferenced.
				for(int j=0; j<keys.length; j++) {
					Element colElement = rowElement.addElement(keys[j]); // 添加列.
					String value = (String) map.get(keys[j]); // 列数据.
					if(value == null) value = "";
					colElement.setText(value);		
				}
			}
			
			// 输出xml.
			of = OutputFormat.createPrettyPrint();
			xw = new XMLWriter(os, of);
			xw.write(doc);
		} finally {
			// The XML writer is closed and then the stream itself, including one opened by a File
			// overload.
			if(xw != null) xw.close();
			if(os != null) os.close();
		}		
	}
	
	// 保存Map的xml数据.
	public static void writeVerticalMapToXml(Map verticalMap, File file, String[] superNodes) throws IOException {
		writeVerticalMapToXml(verticalMap, new FileOutputStream(file), superNodes);
	}
	
	// 保存Map的xml数据.
	public static void writeVerticalMapToXml(Map verticalMap, OutputStream os, String[] superNodes) throws IOException {
		String[] keys = Data.getMapKeys(verticalMap); // Map的key值.
		writeVerticalMapToXml(verticalMap, os, superNodes, keys);
	}
	
	// 保存Map的xml数据.
	public static void writeVerticalMapToXml(Map verticalMap, File file, String[] superNodes, String[] keys) throws IOException {
		writeVerticalMapToXml(verticalMap, new FileOutputStream(file), superNodes, keys);
	}
	
	// 保存Map的xml数据.
	public static void writeVerticalMapToXml(Map verticalMap, OutputStream os, String[] superNodes, String[] keys) throws IOException {
		OutputFormat of = null; // 输出格式.
		XMLWriter xw = null; // xml写入对象.
		try {		
			Document doc = DocumentHelper.createDocument(); // 创建文档.
			Element element = null; // XML节点.
			// Uses the same default names and container chain as writeMapListToXml.
			if(superNodes == null) superNodes = new String[]{"root", "row"};
			
			for(int i=0; i<superNodes.length-1; i++) {
				if(element == null) element = doc.addElement(superNodes[i]);
				else element = element.addElement(superNodes[i]);
			}
			
			// 添加数据.
			if(keys != null && keys.length > 0) {
				// The row count comes from the first key's array, so the other columns' arrays
				// must be at least as long.
				int rows = ((String[]) verticalMap.get(keys[0])).length; // 数据行数.
				for(int i=0; i<rows; i++) {
					Element rowElement = element.addElement(superNodes[superNodes.length-1]); // 添加行.
					for(int j=0; j<keys.length; j++) {
						Element colElement = rowElement.addElement(keys[j]); // 添加列.
						String value = ((String[]) verticalMap.get(keys[j]))[i]; // 列数据.
						if(value == null) value = "";
						colElement.setText(value);		
					}
				}
			}
			
			// 输出xml.
			of = OutputFormat.createPrettyPrint();
			xw = new XMLWriter(os, of);
			xw.write(doc);
		} finally {
			if(xw != null) xw.close();
			if(os != null) os.close();
		}		
	}
	
	// 获取List<Map>格式的Excel数据.
	public static List getMapListByExcel(File file) throws IOException {
		return getMapListByExcel(new FileInputStream(file));
	}
	
	// 获取List<Map>格式的Excel数据.
	public static List getMapListByExcel(InputStream is) throws IOException {
		// POIFSFileSystem with HSSFWorkbook reads only the binary .xls format. Only the first
		// sheet is read.
		POIFSFileSystem pfs = new POIFSFileSystem(is);  
		HSSFWorkbook workbook = new HSSFWorkbook(pfs);  
		HSSFSheet sheet = workbook.getSheetAt(0);  
		// The formatter returns each cell's text as displayed, and with the evaluator formula
		// cells are computed first.
		DataFormatter formatter = new DataFormatter(); // 按显示格式取值,公式先计算.
		FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
		Iterator rowiterator = sheet.iterator();
		int index = 0; // 行索引.  
		List mapList = new ArrayList(); // Excel table对象.
		List keysList = new ArrayList(); // keys.
		while(rowiterator.hasNext()) {  
			HSSFRow row = (HSSFRow) rowiterator.next();  
			Iterator celliterator = row.iterator();  
			Map map = null; // Map对象.
			// The first row the iterator yields is the header; its cell texts become keys, and it
			// gets no map, so it is not added to the list.
			if(index != 0) map = new HashMap();
			while(celliterator.hasNext()) {  
				HSSFCell cell = (HSSFCell) celliterator.next();  
				String value = formatter.formatCellValue(cell, evaluator); // Cell的Sting类型值.
				if(index == 0) {
					keysList.add(value); // 获取keys值. 
				} else {
					// The key for column n is the n-th header value collected, so header cells
					// must be contiguous from column A. For a header in A–C, a data cell in column
					// C gets keysList.get(2), and a data cell beyond the header's width throws
					// IndexOutOfBoundsException.
					map.put(keysList.get(cell.getColumnIndex()), value); // 空单元格不在迭代中,按列号取key.
				}  
			}
			if(map != null) mapList.add(map);
			// index counts rows the iterator yields, so rows absent from the sheet are skipped
			// rather than read as empty.
			index += 1;
		}
		return mapList;
	}
	
	// 获取纵向Map格式的Excel数据.
	public static Map getVerticalMapByExcel(File file) throws IOException {
		return getVerticalMapByExcel(new FileInputStream(file));
	}
	
	// 获取纵向Map格式的Excel数据.
	public static Map getVerticalMapByExcel(InputStream is) throws IOException	{
		List mapList = getMapListByExcel(is);
		// The sheet is read as row maps and then regrouped by column through DataConver.
		return DataConver.toVerticalMap(mapList);
	}
	
	// 将List<Map>数据写入Excel.
	public static void writeMapListToExcel(List mapList, File file) throws IOException {
		writeMapListToExcel(mapList, new FileOutputStream(file));
	}
	
	// 将List<Map>数据写入Excel.
	public static void writeMapListToExcel(List mapList, OutputStream os) throws IOException {
		// 生成输出字段.
		String[] keys = new String[0]; // 字段,空列表时没有字段.
		if(mapList.size() > 0) keys = Data.getMapKeys((Map) mapList.get(0));
		writeMapListToExcel(mapList, os, keys);
	}
	
	// 将List<Map>数据写入Excel.
	public static void writeMapListToExcel(List mapList, File file, String[] keys) throws IOException {
		writeMapListToExcel(mapList, new FileOutputStream(file), keys);
	}
	
	// 将List<Map>数据写入Excel.
	public static void writeMapListToExcel(List mapList, OutputStream os, String[] keys) throws IOException {
		ExcelEditor ee = new ExcelEditor(); // Excel编辑器.
		// Row 0 holds the keys as a header, and each map then gets its own row, with keys[j] going
		// to column j.
		ee.addRow(); // 增加一行.
		for(int i=0; i<keys.length; i++) ee.addCell(i, keys[i]); // 生成第一行的表头数据.
		for(int i=0; i<mapList.size(); i++) {
			ee.addRow(); // 增加下一行.
			Map map = (Map) mapList.get(i); // 行数据.
			// A key missing from a map passes null to addCell.
			for(int j=0; j<keys.length; j++) ee.addCell(j, (String) map.get(keys[j])); // 添加数据.
		}
		ee.write(os); // 写入数据流.
	}
	
	// 将纵向Map数据写入Excel.
	public static void writeVerticalMapToExcel(Map verticalMap, File file) throws IOException {
		writeVerticalMapToExcel(verticalMap, new FileOutputStream(file));
	}
	
	// 将纵向Map数据写入Excel.
	public static void writeVerticalMapToExcel(Map verticalMap, OutputStream os) throws IOException {
		String[] keys = Data.getMapKeys(verticalMap); // Map的key值.
		writeVerticalMapToExcel(verticalMap, os, keys);
	}
	
	// 将纵向Map数据写入Excel.
	public static void writeVerticalMapToExcel(Map verticalMap, File file, String[] keys) throws IOException {
		writeVerticalMapToExcel(verticalMap, new FileOutputStream(file), keys);
	}
	
	// 将纵向Map数据写入Excel.
	public static void writeVerticalMapToExcel(Map verticalMap, OutputStream os, String[] keys) throws IOException {
		// The vertical map is regrouped into row maps and written with a header row, unlike the
		// text writers, which write none.
		writeMapListToExcel(DataConver.toMapList(verticalMap), os, keys);		
	}
}
