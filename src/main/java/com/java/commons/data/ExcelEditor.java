package com.java.commons.data;

import com.java.commons.exception.JavaCommonsException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 用于简单处理Excel文件的生成。
 */
public class ExcelEditor {
	/**
	 * Every sheet operation goes to this single workbook, which is created with the editor.
	 */
	private final HSSFWorkbook workbook = new HSSFWorkbook();

	/**
	 * The only sheet; every row added through this class lands here.
	 */
	private final HSSFSheet sheet = workbook.createSheet();

	/**
	 * Stays null until the first addRow, and every addCell throws until then.
	 */
	private HSSFRow rowEditor;

	/** 下一个要操作的行 */
	private int nextrow = 0;

	/**
	 * One cell style per format, shared by every cell with that format, since a workbook holds
	 * only a limited number of styles.
	 */
	private final Map cellStyles = new HashMap();

	/**
	 * Creates an ExcelEditor.
	 */
	public ExcelEditor() {
	}

	/**
	 * 添加行
	 */
	public HSSFRow addRow() {
		return addRow(nextrow);
	}

	/**
	 * 按操作行号来添加
	 * 
	 * @param row
	 */
	public HSSFRow addRow(int row) {
		// Remembers the following index so that addRow() continues after an explicit row. For
		// example, addRow(5) followed by addRow() creates rows 5 and 6 (zero-based).
		nextrow = row + 1;
		rowEditor = sheet.createRow(row);
		return rowEditor;
	}

	/**
	 * 添加单元格
	 * 
	 * 布尔类型，默认没有格式。
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 */
	public HSSFCell addCell(int index, boolean value) {
		return addCell(index, value, null);
	}

	/**
	 * 添加单元格
	 * 
	 * 日期，时间和日期时间数据，默认没有格式。
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 */
	public HSSFCell addCell(int index, Calendar value) {
		return addCell(index, value, null);
	}

	/**
	 * 添加单元格
	 * 
	 * 日期，时间和日期时间数据，默认没有格式。
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 */
	public HSSFCell addCell(int index, Date value) {
		return addCell(index, value, null);
	}

	/**
	 * 不带格式的Number类型
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 */
	public HSSFCell addCell(int index, double value) {
		return addCell(index, value, null);
	}

	/**
	 * 字符串类
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 */
	public HSSFCell addCell(int index, String value) {
		return addCell(index, value, null);
	}

	/**
	 * 添加单元格
	 * 
	 * 布尔类型数据，格式显示为TRUE和FALSE
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 * @param format
	 *            内置的EXCEL格式
	 */
	public HSSFCell addCell(int index, boolean value, String format) {
		// The type codes 0 to 4 passed here must match the cases of the switch in the private
		// addCell.
		return addCell(index, new Boolean(value), 0, format);
	}

	/**
	 * 添加单元格
	 * 
	 * 日期，时间和日期时间数据转换成时间类型，并应用内置的日期格式。
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 * @param format
	 *            内置的EXCEL格式
	 */
	public HSSFCell addCell(int index, Calendar value, String format) {
		return addCell(index, value, 1, format);
	}

	/**
	 * 添加单元格
	 * 
	 * 日期，时间和日期时间数据，并应用内置的日期类型格式。
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 * @param format
	 *            内置的EXCEL格式
	 */
	public HSSFCell addCell(int index, Date value, String format) {
		return addCell(index, value, 2, format);
	}

	/**
	 * 添加单元格
	 * 
	 * 数值类型，并应用内置的数值类型格式。
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 * @param format
	 *            内置的EXCEL格式
	 */
	public HSSFCell addCell(int index, double value, String format) {
		return addCell(index, new Double(value), 3, format);
	}

	/**
	 * 添加单元格
	 * 
	 * 字符串类型
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 * @param format
	 *            内置的EXCEL格式
	 */
	public HSSFCell addCell(int index, String value, String format) {
		return addCell(index, value, 4, format);
	}

	/**
	 * 添加单元格
	 * 
	 * 
	 * @param index
	 *            单元格所在列序号
	 * @param value
	 *            单元格值
	 * @param type
	 *            单元格值类型
	 * @param format
	 *            内置的EXCEL格式
	 */
	private HSSFCell addCell(int index, Object value, int type, String format) {
		// Precondition: a row must have been added, since cells are always created on the most
		// recent row.
		if (rowEditor == null) {
			throw new JavaCommonsException("没有初始化行!");
		}
		// The column index is narrowed to short, so it must fit that range.
		HSSFCell cell = rowEditor.createCell((short) index);
		switch (type) {
		case 0:
			cell.setCellValue(((Boolean) value).booleanValue());
			break;
		case 1:
			cell.setCellValue((Calendar) value);
			break;
		case 2:
			cell.setCellValue((Date) value);
			break;
		case 3:
			cell.setCellValue(((Double) value).doubleValue());
			break;
		case 4:
			cell.setCellValue(new HSSFRichTextString((String) value));
			break;
		default:
			break;
		}
		// A null format leaves the cell with the default style. Otherwise the style for that
		// format is created on its first use and shared afterwards.
		if (format != null) {
			HSSFCellStyle cellStyle = (HSSFCellStyle) cellStyles.get(format);
			if (cellStyle == null) {
				cellStyle = workbook.createCellStyle();
				// The format must be one of HSSF's built-in format strings, such as "0.00%" or
				// "m/d/yy h:mm" as used in main.
				cellStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat(format));
				cellStyles.put(format, cellStyle);
			}
			cell.setCellStyle(cellStyle);
		}
		return cell;
	}

	/**
	 * 将当前对象输出到文件中
	 */
	public void write(File file) throws IOException {
		// The stream opened here is closed by write(OutputStream).
		write(new FileOutputStream(file));
	}

	/**
	 * 将当前对象输出到输出流中
	 */
	public void write(OutputStream os) throws IOException {
		// The stream is closed even when writing fails, so the caller cannot write to it
		// afterwards.
		try {
			workbook.write(os);
		} finally {
			if (os != null)
				os.close();
		}
	}

	/**
	 * 独立出一个公共方法，以便获取内置工作簿
	 */
	public HSSFWorkbook getWorkBook() {
		return workbook;
	}

	/**
	 * 独立出一个公共方法，以便获取当前工作表
	 */
	public HSSFSheet getSheet() {
		return sheet;
	}

	/**
	 * Demo: a header row, then one row with a cell of each supported type.
	 */
	public static void main(String[] args) throws IOException {
		File file = new File("C:/Documents and Settings/user/桌面/test.xls");
		// 创建一个ExcelEditor对象
		ExcelEditor ee = new ExcelEditor();
		ee.addRow();
		ee.addCell(0, "boolean");
		ee.addCell(1, "Calendar");
		ee.addCell(2, "Date");
		ee.addCell(3, "double");
		ee.addCell(4, "String");

		ee.addRow();
		ee.addCell(0, true);
		ee.addCell(1, Calendar.getInstance(), "m/d/yy h:mm");
		ee.addCell(2, new Date());
		ee.addCell(3, 13423.333, "0.00%");
		ee.addCell(4, "String数据");
		ee.write(file);
	}
}
