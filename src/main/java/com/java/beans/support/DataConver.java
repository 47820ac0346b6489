/*
 * Converts single values and arrays between primitives, their wrappers, String, BigInteger,
 * BigDecimal and the date types, and classifies types for callers through the is* predicates. The
 * four-argument conver is the hub: it sends arrays to converArray, returns assignable values
 * unchanged, and converts directly between date types. Every other pair is rendered to text by
 * toString and then read back by parseString. For dates with no explicit pattern, parseDateString
 * asks parseDataFormat to infer one from the text. All members are static and keep no shared
 * state, and failures surface as DataConverException or as the parse exceptions of the number
 * classes.
 */
package com.java.beans.support;

import com.java.beans.exception.DataConverException;
import com.java.commons.core.Arithmetic;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 类型转换类,用于各个类型值之间的转换，及值的正确性<br/>
 * 字符串值向各类型的转换格式:<br/>
 * 日期格式：yyyy-MM-dd HH:mm:ss.S<br/>
 * 特定转换格式：yyyy-MM-dd HH:mm:ss.S<br/>
 * 
 */

public class DataConver {

	/**
	 * Every member is static, so the private constructor only stops instances from being made.
	 */
	private DataConver() {
	}

	/**
	 * 判断对象是否为支持类型
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否支持类型
	 */
	public static boolean isSupportType(Class clazz) {
		// The supported set is the eight primitives, their wrappers, String, BigInteger,
		// BigDecimal, the three java.sql date classes, java.util.Date and any Calendar subclass;
		// converArray rejects element types outside it.
		return isPrimitive(clazz) || isPrimitiveObject(clazz)
				|| isExtPrimitiveObject(clazz);
	}

	/**
	 * 判断对象是否为基本类型
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否基本类型
	 */
	public static boolean isPrimitive(Class clazz) {
		return clazz == int.class || clazz == long.class
				|| clazz == short.class || clazz == byte.class
				|| clazz == double.class || clazz == float.class
				|| clazz == char.class || clazz == boolean.class;
	}

	/**
	 * 判断对象是否为基本类型对象
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否基本类型对象
	 */
	public static boolean isPrimitiveObject(Class clazz) {
		return clazz == Integer.class || clazz == Long.class
				|| clazz == Short.class || clazz == Byte.class
				|| clazz == Double.class || clazz == Float.class
				|| clazz == Character.class || clazz == Boolean.class;
	}

	/**
	 * 判断对象是否为扩展基本类型对象
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否扩展基本类型对象
	 */
	public static boolean isExtPrimitiveObject(Class clazz) {
		// Calendar is matched with isAssignableFrom, so GregorianCalendar counts, while every
		// other type must be the exact class listed.
		return clazz == String.class || clazz == BigInteger.class
				|| clazz == BigDecimal.class || clazz == Date.class
				|| clazz == java.sql.Date.class || clazz == Time.class
				|| clazz == Timestamp.class || Calendar.class.isAssignableFrom(clazz);
	}

	/**
	 * 判断对象是否为基本类型数组
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否基本类型数组
	 */
	public static boolean isPrimitiveArray(Class clazz) {
		if (!clazz.isArray()) {
			return false;
		}

		// Only one level is checked: for int[][] the component type is int[], so the result is
		// false.
		return (isPrimitive(clazz.getComponentType()));
	}

	/**
	 * 判断对象是否为基本类型对象对象数组
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否基本类型对象对象数组
	 */
	public static boolean isPrimitiveObjectArray(Class clazz) {
		if (!clazz.isArray()) {
			return false;
		}

		return (isPrimitiveObject(clazz.getComponentType()));
	}
	
	/**
	 * 判断对象是否为扩展基本类型对象数组
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否扩展基本类型对象数组
	 */
	public static boolean isExtPrimitiveObjectArray(Class clazz) {
		if (!clazz.isArray()) {
			return false;
		}

		return (isExtPrimitiveObject(clazz.getComponentType()));
	}

	/**
	 * 判断对象是否为日期对象
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否日期类型对象
	 */
	public static boolean isDate(Class clazz) {
		// This is the same date set as in isExtPrimitiveObject; conver and toString use it to pick
		// the date path over the string path.
		return clazz == Date.class
				|| clazz == java.sql.Date.class || clazz == Time.class
				|| clazz == Timestamp.class || Calendar.class.isAssignableFrom(clazz);
	}

	/**
	 * 判断对象是否为数值对象
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否数值类型对象
	 */
	public static boolean isNumber(Class clazz) {
		// Character and Boolean are left out, so toString renders them with plain toString and
		// never applies a number pattern to them.
		return clazz == int.class || clazz == long.class
				|| clazz == short.class || clazz == byte.class
				|| clazz == double.class || clazz == float.class
				|| clazz == Integer.class || clazz == Long.class
				|| clazz == Short.class || clazz == Byte.class
				|| clazz == Double.class || clazz == Float.class
				|| clazz == BigInteger.class || clazz == BigDecimal.class;
	}

	/**
	 * 判断对象是否为小数对象
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否小数类型对象
	 */
	public static boolean isDecimal(Class clazz) {
		// BigDecimal and BigInteger are not counted here, only the binary floating types.
		return 
				clazz == double.class || clazz == float.class
				|| clazz == Double.class || clazz == Float.class;
	}

	/**
	 * 判断对象是否为普通bean对象
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return boolean 是否普通bean对象
	 */
	public static boolean isBean(Class clazz) {
		if(isSupportType(clazz)||clazz.isArray()){
			return false;
		}

		// Anything that is not supported, not an array and not a Collection or Map counts as a
		// bean, so Object.class and any enum return true.
		return !Collection.class.isAssignableFrom(clazz) && !Map.class.isAssignableFrom(clazz);
	}

	/**
	 * 获取对象为基本类型对象的基本类型Class
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return Class 对象类型
	 */
	public static Class getPrimitiveClass(Class clazz) {
		// Only the eight wrappers pass; any other class, a primitive included, throws before the
		// mapping below.
		if (!isPrimitiveObject(clazz)) {
			throw new DataConverException(" is not PrimitiveObject:'"
					+ clazz.getCanonicalName() + "'!");
		}

		if (clazz == Integer.class) {
			return int.class;
		}

		if (clazz == Long.class) {
			return long.class;
		}

		if (clazz == Short.class) {
			return short.class;
		}

		if (clazz == Byte.class) {
			return byte.class;
		}

		if (clazz == Double.class) {
			return double.class;
		}

		if (clazz == Float.class) {
			return float.class;
		}

		if (clazz == Character.class) {
			return char.class;
		}

		if (clazz == Boolean.class) {
			return boolean.class;
		}

		return null;
	}

	/**
	 * 获取对象为基本类型的基本类型对象Class
	 * 
	 * @param clazz
	 *            待判断的对象类型
	 * @return Class 基本类型对象的Class
	 */
	public static Class getPrimitiveObjectClass(Class clazz) {
		// Only the eight primitives pass, so a wrapper class here throws instead of mapping to
		// itself.
		if (!isPrimitive(clazz)) {
			throw new DataConverException(" is not Primitive:'"
					+ clazz.getCanonicalName() + "'!");
		}

		if (clazz == int.class) {
			return Integer.class;
		}

		if (clazz == long.class) {
			return Long.class;
		}

		if (clazz == short.class) {
			return Short.class;
		}

		if (clazz == byte.class) {
			return Byte.class;
		}

		if (clazz == double.class) {
			return Double.class;
		}

		if (clazz == float.class) {
			return Float.class;
		}

		if (clazz == char.class) {
			return Character.class;
		}

		if (clazz == boolean.class) {
			return Boolean.class;
		}

		return null;
	}

	/**
	 * 按类型转换值，支持到基本类型数组
	 * 
	 * @param totype
	 *            转换类型
	 * @param value
	 *            值
	 * @return 返回值
	 */
	public static Object conver(Class totype, Object value) {
		// With both formats null, numbers are rendered with plain toString and date text has its
		// pattern inferred by parseDataFormat.
		return conver(totype, value, null, null);
	}

	/**
	 * 按类型转换值，支持到基本类型数组
	 * 
	 * @param totype
	 *            转换类型
	 * @param value
	 *            值
	 * @param format
	 *            输入值的格式化
	 * @return 返回值
	 */
	public static Object conver(Class totype, Object value,
			String format) {
		return conver(totype, value, format, null);
	}

	/**
	 * 按类型转换值，支持到基本类型数组
	 * 
	 * @param totype
	 *            转换类型
	 * @param value
	 *            值
	 * @param format
	 *            输入值的格式化
	 * @param repformat
	 *            返回值的格式化
	 * @return 返回值
	 */
	public static Object conver(Class totype, Object value,
			String format, String repformat) {
		// A null value gives null even when totype is primitive, so callers that unbox must handle
		// it.
		if (value == null) {
			return null;
		}

		Class objecttype = value.getClass();

		// 判断是否数组类型
		if (objecttype.isArray()) {
			// An array value always goes to converArray, and totype may name either the target
			// array class or its element class.
			return converArray(totype, value, format, repformat);
		}

		// 如果相同则直接返回
		if (totype.isAssignableFrom(objecttype)) {
			// The object itself is returned, not a copy: asking for Date.class with a Timestamp
			// gives back that same Timestamp.
			return value;
		}

		if (isDate(objecttype) && isDate(totype)) {
			Date date = null;

			// A Calendar target gets a new instance from Calendar.getInstance, set to the instant
			// of the incoming value.
			if(Calendar.class.isAssignableFrom(totype)){
				date = (Date) value;
				Calendar calendar=Calendar.getInstance();
				calendar.setTime(date);
				return calendar;
			}

			// From here the source, Calendar or Date, is reduced to one Date so each target below
			// is built from its millisecond value.
			if (Calendar.class.isAssignableFrom(objecttype)) {
				date = ((Calendar) value).getTime();
			} else{
				date=(Date) value;
			}

			if (totype == Date.class) {
				return date;
			}

			if (totype == java.sql.Date.class) {
				// The java.sql targets are new objects that carry the same millisecond instant as
				// the source.
				return new java.sql.Date(date.getTime());
			}

			if (totype == Time.class) {
				return new Time(date.getTime());
			}

			if (totype == Timestamp.class) {
				return new Timestamp(date.getTime());
			}
			
			return null;
		} else {
			// Any other pair goes through text: format shapes the value as text and repformat is
			// the pattern used to parse it into a date type. For example, Integer.class with
			// Double 3.7 gives "3.7", which parseString cuts to 3.
			return parseString(totype, toString(value, format), repformat);
		}
	}

	/**
	 * 按类型转换值数组，支持到基本类型数组
	 * 
	 * @param totype
	 * @param value
	 * @return
	 */
	public static Object converArray(Class totype, Object value) {
		return converArray(totype, value, null, null);
	}

	/**
	 * 按类型转换值数组，支持到基本类型数组
	 * 
	 * @param totype
	 * @param value
	 *            值数组
	 * @param format
	 * @return
	 */
	public static Object converArray(Class totype,
			Object value, String format) {
		return converArray(totype, value, format, null);
	}

	/**
	 * 按类型转换值数组，支持到基本类型数组
	 * 
	 * @param totype
	 * @param value
	 *            值数组
	 * @param format
	 * @param repformat
	 * @return
	 */
	public static Object converArray(Class totype,
			Object value, String format, String repformat) {
		if (value == null) {
			return null;
		}

		Class objecttype = value.getClass();
		if (!objecttype.isArray()) {
			throw new DataConverException(" is not Array:'"
					+ objecttype.getCanonicalName() + "'!");
		}

		// From here objecttype holds the element type, not the array class.
		objecttype = objecttype.getComponentType();

		if (!isSupportType(objecttype)) {
			throw new DataConverException(" is not Support ObjectType:'"
					+ objecttype.getCanonicalName() + "'!");
		}

		// Both int[].class and int.class are accepted as the target and reduced to the element
		// type.
		if (totype.isArray()) {
			totype = totype.getComponentType();
		}

		if (!isSupportType(totype)) {
			throw new DataConverException(" is not Support ObjectType:'"
					+ totype.getCanonicalName() + "'!");
		}

		Object returnValue = null;

		// 如果相同则直接返回
		if (totype == objecttype) {
			// When the element types match, the input array itself is returned, so later changes
			// to one show in the other.
			return value;
		}

		Object[] array = null;
		if (isPrimitive(objecttype)) {
			// Primitive arrays are boxed first so both branches below can loop over one Object[].
			array = toPrimitiveObjectArray(value);
		} else {
			array = (Object[]) value;
		}

		// A primitive target is filled as a wrapper array and unboxed at the end: a String array
		// holding "1" and "2.9" with target int[].class gives Integer 1 and 2, then int[] {1, 2}.
		if (isPrimitive(totype)) {
			Class totypeobjectclass = getPrimitiveObjectClass(totype);
			Object[] toarray = (Object[]) Array.newInstance(totypeobjectclass,
					array.length);

			for (int i = 0; i < array.length; i++) {
				toarray[i] = conver(totypeobjectclass, array[i], format, repformat);
			}

			// An element that converts to null, such as a blank string, makes the unboxing in
			// toPrimitiveArray throw NullPointerException.
			returnValue = toPrimitiveArray(toarray);
		} else {
			Object[] toarray = (Object[]) Array.newInstance(totype,
					array.length);

			for (int i = 0; i < array.length; i++) {
				toarray[i] = conver(totype, array[i], format, repformat);
			}

			returnValue = toarray;
		}

		return returnValue;
	}

	/**
	 * 将基本类型对象数组转换为基本类型数组
	 * 
	 * @param value
	 * @return
	 */
	public static Object toPrimitiveArray(Object value) {
		if (value == null) {
			return null;
		}

		Class objecttype = value.getClass();

		if (!objecttype.isArray()) {
			throw new DataConverException(" is not PrimitiveObjectArray:'"
					+ objecttype.getCanonicalName() + "'!");
		}

		Class type = objecttype.getComponentType();

		if (!isPrimitiveObject(type)) {
			throw new DataConverException(" is not PrimitiveObjectArray:'"
					+ objecttype.getCanonicalName() + "'!");
		}

		Class totype = getPrimitiveClass(type);

		// The result has the same length as the input, and each branch copies element by element
		// with unboxing.
		Object returnArray = Array.newInstance(totype, Array.getLength(value));

		if (totype == int.class) {
			int[] array = (int[]) returnArray;

			Integer[] vs = (Integer[]) value;

			for (int m = 0; m < array.length; m++) {
				array[m] = vs[m];
			}
			return returnArray;
		}

		if (totype == long.class) {
			long[] array = (long[]) returnArray;

			Long[] vs = (Long[]) value;

			for (int m = 0; m < array.length; m++) {
				array[m] = vs[m];
			}
			return returnArray;
		}

		if (totype == short.class) {
			short[] array = (short[]) returnArray;

			Short[] vs = (Short[]) value;

			for (int m = 0; m < array.length; m++) {
				array[m] = vs[m];
			}

			return returnArray;
		}

		if (totype == byte.class) {
			byte[] array = (byte[]) returnArray;

			Byte[] vs = (Byte[]) value;

			for (int m = 0; m < array.length; m++) {
				array[m] = vs[m];
			}
			return returnArray;
		}

		if (totype == double.class) {
			double[] array = (double[]) returnArray;

			Double[] vs = (Double[]) value;

			for (int m = 0; m < array.length; m++) {
				array[m] = vs[m];
			}

			return returnArray;
		}

		if (totype == float.class) {
			float[] array = (float[]) returnArray;

			Float[] vs = (Float[]) value;

			for (int m = 0; m < array.length; m++) {
				array[m] = vs[m];
			}

			return returnArray;
		}

		if (totype == char.class) {
			char[] array = (char[]) returnArray;

			Character[] vs = (Character[]) value;

			for (int m = 0; m < array.length; m++) {
				array[m] = vs[m];
			}

			return returnArray;
		}

		if (totype == boolean.class) {
			boolean[] array = (boolean[]) returnArray;

			Boolean[] vs = (Boolean[]) value;

			for (int m = 0; m < array.length; m++) {
				array[m] = vs[m];
			}

			return returnArray;
		}

		return returnArray;
	}

	/**
	 * 将基本类型数组转换为基本类型对象数组
	 * 
	 * @param value
	 * @return
	 */
	public static Object[] toPrimitiveObjectArray(Object value) {
		if (value == null) {
			return null;
		}

		Class objecttype = value.getClass();

		if (!objecttype.isArray()) {
			throw new DataConverException(" is not PrimitiveArray:'"
					+ objecttype.getCanonicalName() + "'!");
		}

		Class type = objecttype.getComponentType();

		if (!isPrimitive(type)) {
			throw new DataConverException(" is not PrimitiveArray:'"
					+ objecttype.getCanonicalName() + "'!");
		}

		Class totype = getPrimitiveObjectClass(type);

		// Each branch boxes the elements into an array of the wrapper class, so the result can be
		// cast to Integer[] and so on.
		Object[] returnArray = (Object[]) Array.newInstance(totype, Array
				.getLength(value));

		if (type == int.class) {
			int[] array = (int[]) value;

			for (int m = 0; m < array.length; m++) {
				returnArray[m] = array[m];
			}

			return returnArray;
		}

		if (type == long.class) {
			long[] array = (long[]) value;

			for (int m = 0; m < array.length; m++) {
				returnArray[m] = array[m];
			}

			return returnArray;
		}

		if (type == short.class) {
			short[] array = (short[]) value;

			for (int m = 0; m < array.length; m++) {
				returnArray[m] = array[m];
			}

			return returnArray;
		}

		if (type == byte.class) {
			byte[] array = (byte[]) value;

			for (int m = 0; m < array.length; m++) {
				returnArray[m] = array[m];
			}

			return returnArray;
		}

		if (type == double.class) {
			double[] array = (double[]) value;

			for (int m = 0; m < array.length; m++) {
				returnArray[m] = array[m];
			}

			return returnArray;
		}

		if (type == float.class) {
			float[] array = (float[]) value;

			for (int m = 0; m < array.length; m++) {
				returnArray[m] = array[m];
			}

			return returnArray;
		}

		if (type == char.class) {
			char[] array = (char[]) value;

			for (int m = 0; m < array.length; m++) {
				returnArray[m] = array[m];
			}

			return returnArray;
		}

		if (type == boolean.class) {
			boolean[] array = (boolean[]) value;

			for (int m = 0; m < array.length; m++) {
				returnArray[m] = array[m];
			}

			return returnArray;
		}

		return returnArray;
	}

	/**
	 * 转换成字符串
	 * 
	 * @param value
	 *            变量
	 * @return 字符串
	 */
	public static String toString(Object value) {
		return toString(value, null);
	}

	/**
	 * 转换成指定格式字符串
	 * 
	 * @param value
	 *            变量
	 * @param format
	 *            格式字符串
	 * @return 字符串
	 */
	public static String toString(Object value, String format) {
		// A String is returned as it is; format is not applied to it.
		if (value == null || value instanceof String) {
			return (String) value;
		}

		Class valueClass = value.getClass();

		if (isDate(valueClass)) {
			// A Calendar is reduced to its Date so the date pattern rules below apply to it too.
			if (Calendar.class.isAssignableFrom(valueClass)) {
				value = ((Calendar) value).getTime();
			}

			return toString((Date) value, format);
		} else if (isNumber(valueClass)) {
			return toString((Number) value, format);
		}

		// Other values, such as Character, Boolean or a bean, use their own toString and ignore
		// format.
		return value.toString();
	}

	/**
	 * 格式化时间串
	 * 
	 * @param date
	 *            变量
	 * @param format
	 *            格式字符串
	 * @return 字符串
	 */
	public static String toString(Date date, String format) {
		if (date == null) {
			return null;
		}

		// Without a pattern, only Timestamp keeps the fraction; java.sql.Date and Time also get
		// the full date and time pattern. The formatter is built on each call with the default
		// locale and time zone.
		if (format == null) {
			if (date instanceof Timestamp) {
				format = "yyyy-MM-dd HH:mm:ss.S";
			} else {
				format = "yyyy-MM-dd HH:mm:ss";
			}
		}

		SimpleDateFormat dformat = new SimpleDateFormat(format);
		return dformat.format(date);
	}

	/**
	 * 格式化数字串
	 * 
	 * @param number
	 *            变量
	 * @param format
	 *            格式字符串
	 * @return 字符串
	 */
	public static String toString(Number number, String format) {
		if (number == null) {
			return null;
		}

		// The format is a DecimalFormat pattern: "#,##0.00" applied to 1234.5 gives "1,234.50".
		if (format != null) {
			DecimalFormat dformat = new DecimalFormat(format);

			return dformat.format(number);
		}

		return number.toString();
	}

	/**
	 * 按类型解析字符串
	 * 
	 * @param totype
	 *            类型
	 * @param string
	 *            字符串
	 * @return 解析结果
	 */
	public static Object parseString(Class totype, String string) {
		return parseString(totype, string, null);
	}

	/**
	 * 按类型解析字符串
	 * 
	 * @param totype
	 *            类型
	 * @param string
	 *            字符串
	 * @param format
	 *            格式(日期类型用)
	 * @return 解析结果
	 */
	public static Object parseString(Class totype,
			String string, String format) {
		if (string == null) {
			return string;
		}

		// Text for a String target is returned untrimmed, while the numeric branches below trim
		// first.
		if (totype == String.class) {
			return string;
		}

		// Parsing through double accepts fraction and exponent forms and drops the fraction:
		// "3.99" gives 3 and "1e3" gives 1000. Blank text gives null even for int.class, and
		// non-numeric text throws NumberFormatException.
		if (totype == int.class || totype == Integer.class) {
			string = string.trim();

			return string.length() == 0 ? null : Integer.valueOf((int) Double
					.parseDouble(string));
		}

		if (totype == long.class || totype == Long.class) {
			string = string.trim();

			// Read as a BigDecimal so that every long stays exact, also above 2^53; the fraction is
			// dropped as for int: "3.99" gives 3, and an exponent form such as "1.5E2" gives 150.
			// Text beyond the long range throws ArithmeticException.
			return string.length() == 0 ? null : Long.valueOf(new BigDecimal(string)
					.toBigInteger().longValueExact());
		}

		if (totype == short.class || totype == Short.class) {
			string = string.trim();

			return string.length() == 0 ? null : Short.valueOf((short) Double
					.parseDouble(string));
		}

		if (totype == byte.class || totype == Byte.class) {
			string = string.trim();

			return string.length() == 0 ? null : Byte
					.valueOf((byte) Double.parseDouble(string));
		}

		if (totype == double.class || totype == Double.class) {
			string = string.trim();

			// Double.valueOf reads the trimmed text directly, so "1e3" gives 1000.0 and no
			// fraction is lost.
			return string.length() == 0 ? null : Double.valueOf(string);
		}

		if (totype == float.class || totype == Float.class) {
			string = string.trim();

			return string.length() == 0 ? null : Float.valueOf(string);
		}

		if (totype == char.class || totype == Character.class) {
			string = string.trim();

			// Only the first character after trimming is kept: "abc" gives 'a'.
			return string.length() == 0 ? null : Character.valueOf(string
					.charAt(0));
		}

		if (totype == boolean.class || totype == Boolean.class) {
			// The text is not trimmed, so " true" gives FALSE. Only "true" and "t" in any case, or
			// "1", give TRUE; every other text, the empty string included, gives FALSE rather than
			// null.
			return (string.equalsIgnoreCase("true") || string.equals("1") || string
					.equalsIgnoreCase("T")) ? Boolean.TRUE : Boolean.FALSE;
		}

		if (totype == BigInteger.class) {
			string = string.trim();

			// Read as a BigDecimal, so the text of a Double or BigDecimal such as "12.7" or
			// "1.0E10" converts too; the fraction is dropped.
			return string.length() == 0 ? null : new BigDecimal(string).toBigInteger();
		}

		if (totype == BigDecimal.class) {
			string = string.trim();

			return string.length() == 0 ? null : new BigDecimal(string);
		}

		if (totype == Date.class) {
			// Here format is the repformat passed down from conver; when it is null, the pattern
			// is inferred from the text.
			return parseDateString(string, format);
		}

		if (totype == java.sql.Date.class) {
			Date date = parseDateString(string, format);

			return date == null ? null : new java.sql.Date(date.getTime());
		}

		if (totype == Time.class) {
			Date date = parseDateString(string, format);

			return date == null ? null : new Time(date.getTime());
		}

		if (totype == Timestamp.class) {
			Date date = parseDateString(string, format);

			return date == null ? null : new Timestamp(date.getTime());
		}

		if (Calendar.class.isAssignableFrom(totype)) {
			Date date = parseDateString(string, format);
			
			if(date==null){
				return null;
			}
			
			// The Calendar comes from Calendar.getInstance, so it takes the default time zone and
			// locale.
			Calendar calendar=Calendar.getInstance();
			calendar.setTime(date);

			return calendar;
		}

		// A target outside the supported set yields null rather than an exception.
		return null;
	}

	/**
	 * 将字符串转换成日期，未指定格式时按parseDataFormat计算格式
	 * 
	 * @param value
	 * @param format
	 * @return
	 */
	public static Date parseDateString(String value, String format) {
		if (value == null) {
			return null;
		}

		// Trimming first means surrounding blanks neither reach parseDataFormat nor cause a
		// ParseException.
		value = value.trim();

		if (value.length() == 0) {
			return null;
		}

		// Without an explicit pattern, the shape of the text decides it, from counts of ':' and
		// '-' and from the presence of a space or a dot.
		if (format == null) {
			format = parseDataFormat(value);
		}

		if (format == null) {
			return null;
		}

		// An empty pattern means the shape was not recognised, for example three dashes, and it
		// gives null instead of an exception.
		if (format.length() != 0) {
			try {
				SimpleDateFormat dformat = new SimpleDateFormat(format);

				// A ParseException is wrapped in DataConverException, so callers see one unchecked
				// exception type.
				return dformat.parse(value);
			} catch (ParseException pe) {
				throw new DataConverException(pe);
			}
		} else {
			return null;
		}
	}

	/**
	 * 根据字符串计算时间格式<br>
	 * HH、HH:mm、HH:mm:ss<br>
	 * dd HH、dd HH:mm、dd HH:mm:ss<br>
	 * yyyy-MM、MM-dd HH、MM-dd HH:mm、MM-dd HH:mm:ss<br>
	 * yyyy-MM-dd、yyyy-MM-dd HH、yyyy-MM-dd HH:mm、yyyy-MM-dd HH:mm:ss<br>
	 * 含毫秒时追加 .S<br>
	 * 
	 * @param value
	 * @return
	 */
	public static String parseDataFormat(String value) {
		String format = "";

		// A dot at index 0 does not count as a fraction marker.
		boolean hasS = value.indexOf(".") > 0;

		if (hasS) {
			// Everything from the first dot on is cut before counting, so the fraction digits do
			// not affect the shape; ".S" is added back at the end.
			value = value.substring(0, value.indexOf("."));
		}

		// The branches below treat mrows as the number of ':' and brows as the number of '-' in
		// the value.
		int mrows = Arithmetic.getSubFrequence(value, ":");
		int brows = Arithmetic.getSubFrequence(value, "-");

		if (brows == 0) {
			// With no dash, a space after the first character means a day number comes before the
			// time, as in "dd HH:mm".
			if (value.indexOf(" ") > 0) {
				if (mrows == 0) {
					format = "dd HH";
				} else if (mrows == 1) {
					format = "dd HH:mm";
				} else if (mrows == 2) {
					format = "dd HH:mm:ss";
				}
			} else {
				if (mrows == 0) {
					if (value.length() == 0) {
						format = null;
					} else {
						format = "HH";
					}
				} else if (mrows == 1) {
					format = "HH:mm";
				} else if (mrows == 2) {
					format = "HH:mm:ss";
				}
			}

		} else if (brows == 1) {
			// One dash is read as year and month unless a non-empty part follows a space, in which
			// case it is month and day with an hour; with colons it is always month and day.
			if (mrows == 0) {
				if (value.indexOf(" ") > 0
						&& value.substring(value.indexOf(" ") + 1).length() > 0) {
					format = "MM-dd HH";
				} else {
					format = "yyyy-MM";
				}
			} else if (mrows == 1) {
				format = "MM-dd HH:mm";
			} else if (mrows == 2) {
				format = "MM-dd HH:mm:ss";
			}
		} else if (brows == 2) {
			// Two dashes fix the date part as "yyyy-MM-dd", and the time part grows with the colon
			// count; a trailing space with nothing after it adds no hour.
			format = "yyyy-MM-dd";

			if (mrows == 0) {
				if (value.indexOf(" ") > 0
						&& value.substring(value.indexOf(" ") + 1).length() > 0) {
					format += " HH";
				}
			} else if (mrows == 1) {
				format += " HH:mm";
			} else if (mrows == 2) {
				format += " HH:mm:ss";
			}
		}

		// The fraction suffix goes onto whatever pattern was chosen: text shaped like "yyyy-MM-dd
		// HH:mm:ss.SSS" gives "yyyy-MM-dd HH:mm:ss.S".
		if (hasS) {
			format += ".S";
		}

		return format;
	}

	/**
	 * 获取值数组长度
	 * 
	 * @param array
	 *            值数组
	 * @return
	 */
	public static int getArrayLength(Object array) {
		// Null counts as length 0, but any non-array object throws.
		if (array == null) {
			return 0;
		}

		Class objecttype = array.getClass();
		if (!objecttype.isArray()) {
			throw new DataConverException(" is not Array:'"
					+ objecttype.getCanonicalName() + "'!");
		}

		return Array.getLength(array);
	}

	/**
	 * 转换数组成List
	 * 
	 * @param objectArray
	 * @return
	 */
	public static List toList(Object[] objectArray) {
		if (objectArray == null) {
			return null;
		}

		// The list is a new ArrayList holding the same element references, so changing the list
		// leaves the array untouched.
		List list = new ArrayList();

		for (int i = 0; i < objectArray.length; i++) {
			list.add(objectArray[i]);
		}

		return list;
	}

	/**
	 * list转换成数组
	 * 
	 * @param list
	 * @return
	 */
	public static Object[] toArray(List list) {
		if (list == null) {
			return null;
		}

		Object[] returnArray = new Object[list.size()];
		// The target array is sized to list.size(), so toArray fills it in place and no second
		// array is made.
		list.toArray(returnArray);
		return returnArray;
	}

}
