/*
 * Static string helpers that count, split and replace literal substrings, and that pull text apart
 * by outermost brackets or single quotes so the parts can be edited separately and put back with
 * setBracketsValue. The bracket and quote splitters share one depth-tracking scanner,
 * getInSubStrings, while getOutBracketSubString keeps its own depth counter. No state is shared,
 * and the private constructor stops instances.
 */
package com.java.commons.core;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 字符串算法类。Paging、Data等类所用的查找、拆分、替换及括号和引号处理，全部为静态方法。
 * </p>
 */
public class Arithmetic {
	private Arithmetic() {
	}

	/**
	 * 子串sub在s中出现的次数（不重叠），sub为空时返回0
	 */
	public static int getSubFrequence(String s, String sub) {
		if (s == null || sub == null || sub.length() == 0) {
			return 0;
		}
		int count = 0;
		int index = s.indexOf(sub);
		while (index >= 0) {
			count++;
			// Resuming after the whole match keeps the count non-overlapping: "aaaa" with "aa"
			// gives 2, not 3.
			index = s.indexOf(sub, index + sub.length());
		}
		return count;
	}

	/**
	 * value是否等于array中的某一项
	 * 
	 * @param ignoreCase
	 *            是否忽略大小写
	 */
	public static boolean isIn(String value, String[] array, boolean ignoreCase) {
		// A null value matches only a null element; a null array throws NullPointerException at
		// the length check.
		for (int i = 0; i < array.length; i++) {
			if (value == null ? array[i] == null : (ignoreCase ? value
					.equalsIgnoreCase(array[i]) : value.equals(array[i]))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 按分隔符（不作正则表达式）拆分字符串，保留所有空串，包括末尾的空串："a,,b,"得到["a", "", "b", ""]
	 */
	public static String[] split(String s, String separator) {
		List list = new ArrayList();
		int start = 0;
		int index = s.indexOf(separator);
		// An empty separator would match at 0 forever, so the length test skips the loop and the
		// whole of s comes back as one element.
		while (index >= 0 && separator.length() > 0) {
			list.add(s.substring(start, index));
			start = index + separator.length();
			index = s.indexOf(separator, start);
		}
		// The tail after the last separator is always added, which is what keeps a trailing empty
		// string.
		list.add(s.substring(start));
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * 把s中所有的target（不作正则表达式）替换为replacement
	 */
	public static String replace(String s, String target, String replacement) {
		if (s == null) {
			return null;
		}
		return s.replace(target, replacement);
	}

	/**
	 * 取得s中每对最外层括号"(...)"中的内容（内层括号保留在内容中），最后一个元素为括号外的内容，其中每对最外层括号留空为"()"。
	 * 如"count(nvl(a,0)) c, b from t"得到["nvl(a,0)", "count() c, b from t"]
	 */
	public static List getInBracketSubStrings(String s) {
		return getInSubStrings(s, '(', ')');
	}

	/**
	 * 把s中的空括号"()"依次填入values中的内容，为getInBracketSubStrings的逆操作
	 */
	public static String setBracketsValue(String s, String[] values) {
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int index = s.indexOf("()");
		for (int i = 0; i < values.length && index >= 0; i++) {
			// Cutting just after "(" and resuming at ")" puts each value inside its brackets: "f()
			// g()" with ["a", "b"] gives "f(a) g(b)". Extra values or extra "()" are left as they
			// are.
			sb.append(s.substring(start, index + 1)).append(values[i]);
			start = index + 1;
			index = s.indexOf("()", start + 1);
		}
		return sb.append(s.substring(start)).toString();
	}

	/**
	 * 取得s中每个单引号字符串中的内容，最后一个元素为引号外的内容，其中每个单引号字符串留空为"''"
	 */
	public static List getInQuotSubStrings(String s) {
		return getInSubStrings(s, '\'', '\'');
	}

	/**
	 * 在s中第一个处于所有括号之外的sub处拆分：第一个元素到sub（包含sub）为止，第二个元素为其余部分。找不到时为[s, ""]
	 */
	public static String[] getOutBracketSubString(String s, String sub) {
		int depth = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (depth == 0 && s.startsWith(sub, i)) {
				return new String[] { s.substring(0, i + sub.length()),
						s.substring(i + sub.length()) };
			}
		}
		return new String[] { s, "" };
	}

	/**
	 * 取得最外层open与close之间的内容，最后一个元素为外部内容（每对留空）
	 */
	private static List getInSubStrings(String s, char open, char close) {
		List list = new ArrayList();
		StringBuffer outer = new StringBuffer();
		StringBuffer inner = new StringBuffer();
		int depth = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (depth == 0) {
				outer.append(c);
				if (c == open) {
					depth = 1;
					inner.setLength(0);
				}
			} else if (c == close && (depth == 1 || open == close)) {
				depth = 0;
				list.add(inner.toString());
				outer.append(c);
			} else {
				if (c == open) {
					depth++;
				} else if (c == close) {
					depth--;
				}
				inner.append(c);
			}
		}
		// An unclosed bracket still yields its partial content, and outer keeps only the opening
		// character: "a(b" gives ["b", "a("].
		if (depth > 0) {
			list.add(inner.toString());
		}
		list.add(outer.toString());
		return list;
	}
}
