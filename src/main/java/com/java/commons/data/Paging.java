/*
 * Rewrites a plain select statement into a paginated query for Oracle, DB2, SQL Server or MySQL,
 * and keeps the page numbers it needs. getPageSQL stores the database type and SQL, then
 * buildPageSQL normalises " from ", splits the select and from clauses, and gives every selected
 * field an alias. It keeps those aliases in sqlFields and the bracket contents in inBracketSubSql,
 * then dispatches to one builder that writes finalSql. Each call overwrites this parse state. When
 * validation is on, every change to the page values reruns validatePageinfo, which recomputes
 * totalPages and clamps currentPage.
 */
package com.java.commons.data;

import com.java.commons.core.Arithmetic;
import com.java.commons.exception.DataException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 分页类。专门负责对sql语句进行分页处理，兼容Oracle、Db2、Mssql和Mysql。
 * </p>
 */
public class Paging implements Serializable, Cloneable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * buildPageSQLByDB matches dbtype against these four values; any other value runs no builder,
	 * so finalSql keeps whatever it held before (null on a fresh instance).
	 */
	public static final int DBTYPE_ORACLE = 0;
	public static final int DBTYPE_DB2 = 1;
	public static final int DBTYPE_MSSQL = 2;
	public static final int DBTYPE_MYSQL = 3;

	/**
	 * sql语句中"select"子句结束的下标位置
	 */
	private static final int SUB_SELECT_START_INDEX = 6;
	/**
	 * 当前页码
	 */
	private int currentPage;
	/**
	 * 每页显示记录条数
	 */
	private int pageSize;
	/**
	 * 总页数
	 */
	private int totalPages;
	/**
	 * 记录总条数
	 */
	private int totalRows;
	/**
	 * 数据库类型
	 */
	private int dbtype;
	/**
	 * 用于暂存分页后的数据
	 */
	private List mapList;
	/**
	 * 用于暂存分页后的单条纵向显示的数据
	 */
	private Map verticalMap;
	/**
	 * 用于暂存查询到的单条Bean数据
	 */
	private Object obj;
	/**
	 * 要解析的sql语句
	 */
	private String sql;
	/**
	 * 解析后的sql语句
	 */
	private String finalSql;
	/**
	 * sql语句中Select子句所包含的所有的字段
	 */
	private String[] sqlFields;
	/**
	 * sql语句中select子句内容
	 */
	private String subSelectSql;
	/**
	 * sql语句中from子句内容
	 */
	private String subFromSql;
	/**
	 * sql语句中select子句与from子句之间带两端括号的外部括号部分内容(如：select * from (account,
	 * student) outbracketsql where ... order by ...)
	 */
	private String outBracketSql;
	/**
	 * sql语句中select子句与from子句之间的括号中的内容
	 */
	private String[] inBracketSubSql;

	/**
	 * 是否对分页参数进行有效性验证
	 */
	private boolean validate;

	/**
	 * 默认页码１，每页记录数为１，记录条数为０
	 */
	public Paging() {
		// Validation is on. With 0 rows, totalPages becomes 0 and currentPage stays 1.
		this(1, 1, 0);
	}

	/**
	 * 不指定记录总数
	 * 
	 * @param currentPage
	 * @param pageSize
	 */
	public Paging(int currentPage, int pageSize) {
		// Passes totalRows 0 with validation on, so currentPage always ends up 1 here.
		this(currentPage, pageSize, 0);
	}

	/**
	 * totalRows is 0, so with validate true currentPage is forced to 1; with false the given page
	 * and size are kept and totalPages stays 0.
	 */
	public Paging(int currentPage, int pageSize, boolean validate) {
		this(currentPage, pageSize, 0, validate);
	}

	/**
	 * @param currentPage
	 * @param pageSize
	 * @param totalRows
	 *            记录总条数
	 */
	public Paging(int currentPage, int pageSize, int totalRows) {
		this(currentPage, pageSize, totalRows, true);
	}

	/**
	 * Every other constructor ends here; with validate true a pageSize below 1 or a negative
	 * totalRows throws DataException before the object is usable.
	 */
	public Paging(int currentPage, int pageSize, int totalRows, boolean validate) {
		this.currentPage = currentPage;
		this.pageSize = pageSize;
		this.totalRows = totalRows;
		this.validate = validate;
		if (validate)
			validatePageinfo();
	}

	/**
	 * 返回当前对象的一个copy对象。
	 */
	public Object clone() {
		// Only the four paging values are passed on, so the copy has no sql, finalSql, sqlFields
		// or stored result data, and its totalPages and currentPage are recomputed if validation
		// is on.
		return new Paging(this.currentPage, this.pageSize, this.totalRows,
				this.validate);
	}

	/**
	 * 解析sql语句
	 * 
	 * @param dbtype
	 *            数据库类型
	 * @param sql
	 *            分页前的sql语句
	 */
	public String getPageSQL(int dbtype, String sql) {
		// The stored sql is rewritten in place by buildPageSQL, so the field later holds the
		// aliased statement, not the caller's text.
		this.dbtype = dbtype;
		this.sql = sql;
		buildPageSQL();
		return this.finalSql;
	}

	/**
	 * Validation is off here, so currentPage and pageSize are used exactly as given, with no
	 * clamping against a row count.
	 */
	public static String getPageSQL(int dbtype, int currentPage, int pageSize,
			String sql) {
		return getPageSQL(dbtype, currentPage, pageSize, sql, false);
	}

	public static String getPageSQL(int dbtype, int currentPage, int pageSize,
			String sql, boolean validate) {
		Paging page = new Paging(currentPage, pageSize, validate);
		return page.getPageSQL(dbtype, sql);
	}

	/*************************************************************************
	 * 
	 * 内部排版线
	 * 
	 ***********************************************************************/
	/**
	 * 验证分页参数并计算总页数
	 */
	private void validatePageinfo() {
		// Checked first because pageSize is the divisor of the totalPages calculation below; 0
		// would otherwise cause an ArithmeticException.
		if (pageSize < 1) {
			throw new DataException("is wrong PageSize < 1");
		}
		// With these checks passed, totalRows 25 and pageSize 10 give 25 % 10 = 5, so totalPages =
		// 2 + 1 = 3; totalRows 30 gives exactly 3.
		if (totalRows < 0) {
			throw new DataException("is wrong TotalRows < 0");
		}

		// 计算总页数
		this.totalPages = totalRows % pageSize == 0 ? totalRows / pageSize
				: totalRows / pageSize + 1;
		// The high bound is checked first, so that with totalPages 0 the low bound still leaves
		// currentPage at 1 and the page SQL never gets a negative start row.
		if (currentPage > totalPages) {
			// With 3 total pages, a requested page 5 becomes 3.
			currentPage = totalPages;
		}
		if (currentPage <= 0) {
			currentPage = 1;
		}
	}

	/**
	 * 创建PageSQL各成员
	 */
	private void buildPageSQL() {
		// 去掉sql两端空格
		this.sql = this.sql.trim();
		// 将" from "（包含两侧的空格）统一转换为小写
		this.sql = this.sql.replaceAll("[ ][f|F][r|R][o|O][m|M][ ]", " from ");
		// 组装subSelectSql和subFromSql
		setSubSelectFromSql(this.sql);

		// 去掉SQL语句开头的"select"
		String subFieldsSql = this.subSelectSql.substring(
				Paging.SUB_SELECT_START_INDEX).trim();
		// With brackets present, the last list element is used as the field text outside the
		// brackets and the earlier elements as the bracket contents, which setAliasBySql needs for
		// its error message and to rebuild the clause.
		int leftBraFrequence = Arithmetic.getSubFrequence(subFieldsSql, "(");
		if (leftBraFrequence != 0) {
			List list = Arithmetic.getInBracketSubStrings(subFieldsSql);
			int length = list.size() - 1;
			String[] inBracketSubStrings = new String[length];
			for (int i = 0; i < length; i++) {
				inBracketSubStrings[i] = (String) list.get(i);
			}
			String outBraSubFieldsSQL = ((String) list.get(length)).trim();
			setAliasBySql(2, outBraSubFieldsSQL, inBracketSubStrings);
		} else if (subFieldsSql != null && subFieldsSql.indexOf(",") < 0) {
			// No bracket and no comma means a single field, handled as type 1.
			setAliasBySql(1, subFieldsSql, null);
		} else { // 表示subFieldsSQL中包含有","
			setAliasBySql(2, subFieldsSql, null);
		}
		// 用带别名的subSelectSql重新组装sql
		this.sql = new StringBuffer(subSelectSql).append(" ")
				.append(this.subFromSql).toString();

		// The rebuilt statement is split the same way; the bracket contents are kept in order for
		// buildDB2PageSQL to reinsert, and the last element becomes outBracketSql.
		List list = Arithmetic.getInBracketSubStrings(this.sql);
		int arrLength = list.size() - 1;
		inBracketSubSql = new String[arrLength];
		for (int i = 0; i < arrLength; i++) {
			this.inBracketSubSql[i] = (String) list.get(i);
		}
		this.outBracketSql = (String) list.get(arrLength);
		buildPageSQLByDB();
	}

	/**
	 * Runs after sqlFields, sql, subSelectSql, subFromSql and the bracket fields are all set,
	 * since every builder reads them.
	 */
	private void buildPageSQLByDB() {
		// 根据不同数据库类型，调用不同的方法获得分页sql语句
		switch (this.dbtype) {
		case DBTYPE_ORACLE:
			buildOraclePageSQL();
			break;
		case DBTYPE_DB2:
			buildDB2PageSQL();
			break;
		case DBTYPE_MSSQL:
			buildMssqlPageSQL();
			break;
		case DBTYPE_MYSQL:
			buildMysqlPageSQL();
			break;
		}
	}

	/**
	 * 拆分sql语句的select子句和from子句
	 * 
	 * @param sql
	 *            原始SQL语句
	 */
	private void setSubSelectFromSql(String sql) {
		// With exactly one " from ", the split is made there, not inside a name such as "fromdate".
		int frequence = Arithmetic.getSubFrequence(sql, " from ");
		// Exactly one " from " splits there, the select part without it and the from part starting
		// with it.
		if (frequence == 1) {
			this.subSelectSql = sql.substring(0, sql.indexOf(" from ")).trim();
			this.subFromSql = sql.substring(sql.indexOf(" from ")).trim();
		} else if (frequence > 1) {
			// With several " from ", the split comes from Arithmetic.getOutBracketSubString; the
			// code then cuts the last "from" off the first part and puts "from " back in front of
			// the second.
			String[] arrSql = Arithmetic.getOutBracketSubString(sql, " from ");
			this.subSelectSql = arrSql[0].trim();
			this.subFromSql = arrSql[1].trim();
			this.subSelectSql = this.subSelectSql.substring(0,
					this.subSelectSql.lastIndexOf("from")).trim();
			this.subFromSql = new StringBuffer("from ").append(this.subFromSql)
					.toString();
		} else {
			// No " from " at all means the statement cannot be paged.
			throw new DataException(new StringBuffer("无效SQL：").append(sql).toString());
		}
	}

	/**
	 * 根据select子句设置sqlFields及subSelectSql
	 * 
	 * @param type
	 * @param subFieldsSQL
	 * @param inBracketSubStrings
	 */
	private void setAliasBySql(int type, String subFieldsSQL,
			String[] inBracketSubStrings) {
		/*
		 * 以下为设置sqlFields及subSelectSql的算法： 【注：每一个sqlField都包含有它的别名】
		 */
		switch (type) {
		// Type 1 is a single field. The alias is the last space-separated token. "t.col" becomes
		// "select t.col col", and a bare "id" becomes "select id id"; a bare "*" stays "select *".
		case 1:
			// 有空格时取最后一段作为别名
			if (subFieldsSQL.indexOf(" ") > 0) {
				// The field already has an alias, so subSelectSql is left as it was.
				this.sqlFields = new String[] { subFieldsSQL.substring(
						subFieldsSQL.lastIndexOf(" ") + 1).trim() };
			} else if (subFieldsSQL.indexOf(".") > 0) {
				String alias = subFieldsSQL.substring(subFieldsSQL
						.lastIndexOf(".") + 1);
				this.sqlFields = new String[] { alias.trim() };
				subSelectSql = new StringBuffer("select ").append(
						subFieldsSQL).append(" ").append(alias).toString();
			} else {
				this.sqlFields = new String[] { subFieldsSQL.trim() };
				if (!subFieldsSQL.equals("*")) {
					this.subSelectSql = new StringBuffer("select ").append(
							subFieldsSQL).append(" ").append(subFieldsSQL)
							.toString();
				}
			}
			break;
		case 2:
			// For "a.userid, b.companyid, b.companyname" this gives sqlFields userid, companyid,
			// companyname and subSelectSql "select a.userid userid, b.companyid companyid,
			// b.companyname companyname".
			String[] subFields = subFieldsSQL.split(",");
			int length = subFields.length;
			sqlFields = new String[length];
			// k counts the fields so far that contain ")", so inBracketSubStrings[k] is the
			// bracket content of the field being checked.
			int k = -1;
			for (int i = 0; i < length; i++) {
				String sqlField = subFields[i].trim();
				if (sqlField.indexOf(")") > 0) {
					k++;
				}
				// 以")"结尾的字段表示括号表达式没有别名
				if (sqlField.substring(sqlField.length() - 1).equals(")")) {
					throw new DataException(new StringBuffer("请为\"(")
							.append(inBracketSubStrings[k]).append(")\"起别名!!!")
							.toString());
				}
				// 有空格时取最后一段作为别名
				if (sqlField.indexOf(" ") > 0) {
					sqlFields[i] = sqlField.substring(
							sqlField.lastIndexOf(" ") + 1).trim();
				} else if (sqlField.indexOf(".") > 0) {
					sqlFields[i] = sqlField.substring(
							sqlField.lastIndexOf(".") + 1).trim();
					subFields[i] = new StringBuffer(sqlField).append(" ")
							.append(sqlFields[i]).toString();
				} else {
					sqlFields[i] = sqlField.trim();
					subFields[i] = new StringBuffer(sqlField).append(" ")
							.append(sqlField).toString();
				}
			}
			// 根据各字段生成新的subSelectSql
			StringBuffer sb = new StringBuffer();
			sb.append("select ");
			for (int i = 0; i < length; i++) {
				sb.append(subFields[i]).append(", ");
			}
			// Removes the ", " left after the last field.
			subSelectSql = sb.delete(sb.length() - 2, sb.length()).toString();
			if (inBracketSubStrings != null) {
				// Passes the rebuilt clause and the saved bracket contents to
				// Arithmetic.setBracketsValue and keeps its result as the new select clause.
				subSelectSql = Arithmetic.setBracketsValue(subSelectSql,
						inBracketSubStrings);
			}
			break;
		}
	}

	/**
	 * 关联于Oracle数据库的分页SQL语句。
	 */
	private void buildOraclePageSQL() {
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		for (int i = 0; i < sqlFields.length; i++) {
			sb.append(sqlFields[i]).append(", ");
		}
		// baseSelect lists only the aliases, which is why setAliasBySql must alias every field.
		String baseSelect = sb.substring(0, sb.length() - 2);
		// Page 2 with pageSize 10 gives startRow 11 and endRow 21: the inner query keeps
		// rownum<21, and the outer one keeps num>=11, so rows 11 to 20 come back.
		int startRow = (currentPage - 1) * pageSize + 1;
		int endRow = startRow + pageSize;
		sb.delete(0, sb.length());
		// rownum is renamed num in the middle query so that the outer query can filter on the
		// lower bound.
		finalSql = sb.append(baseSelect).append(" from (").append(baseSelect)
				.append(", rownum num from (").append(sql).append(
						") where rownum<").append(endRow).append(
						") where num>=").append(startRow).toString();
	}

	private void buildDB2PageSQL() {
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		for (int i = 0; i < sqlFields.length; i++) {
			sb.append(sqlFields[i]).append(", ");
		}
		sb.delete(sb.length() - 2, sb.length());
		int startRow = (currentPage - 1) * pageSize + 1;
		int endRow = startRow + pageSize;
		// For a union, each part gets its own rownumber() column, and the outer between filter is
		// applied to the combined rows.
		if (outBracketSql.indexOf("union") > 0) {
			sb.append(" from (");
			String[] arrSql = outBracketSql.split("union");
			String subFromSql;
			String orderBySubSql;
			String subSelectSql;
			int inBracketCount = 0;
			StringBuffer sb_temp = new StringBuffer();
			for (int i = 0; i < arrSql.length; i++) {
				subSelectSql = arrSql[i].substring(0, arrSql[i]
						.indexOf(" from"));
				subFromSql = arrSql[i].substring(arrSql[i].indexOf(" from"));
				// 没有排序子句时按第一个字段排序
				if (subFromSql.indexOf("order") > 0) {
					orderBySubSql = subFromSql.substring(
							subFromSql.indexOf("order")).trim();
				} else {
					orderBySubSql = new StringBuffer("order by ").append(
							sqlFields[0]).toString();
				}
				if (subSelectSql.indexOf("(") > 0) {
					sb_temp.delete(0, sb_temp.length());
					// Splitting on "(" and appending the next saved content after each bracket
					// puts back the bracket text; inBracketCount runs across all union parts and
					// both clauses, so it depends on the order in which the contents were
					// collected.
					String[] arr_temp = subSelectSql.split("[(]");
					for (int j = 0; j < arr_temp.length - 1; j++) {
						sb_temp.append(arr_temp[j]).append("(").append(
								inBracketSubSql[inBracketCount]);
						inBracketCount++;
					}
					sb_temp.append(arr_temp[arr_temp.length - 1]);
					subSelectSql = sb_temp.toString();
				}
				if (subFromSql.indexOf("(") > 0) {
					sb_temp.delete(0, sb_temp.length());
					String[] arr_temp = subFromSql.split("[(]");
					for (int j = 0; j < arr_temp.length - 1; j++) {
						sb_temp.append(arr_temp[j]).append("(").append(
								inBracketSubSql[inBracketCount]);
						inBracketCount++;
					}
					sb_temp.append(arr_temp[arr_temp.length - 1]);
					subFromSql = sb_temp.toString();
				}
				sb_temp.delete(0, sb_temp.length());
				arrSql[i] = sb_temp.append(subSelectSql).append(
						", rownumber() over(").append(orderBySubSql).append(
						") pagination_field ").append(subFromSql).toString();
				sb.append(arrSql[i]).append(" union ");
			}
			// Strips the trailing "union " before closing the derived table; page 2 of size 10
			// then filters pagination_field between 11 and 20.
			finalSql = sb.delete(sb.length() - 6, sb.length()).append(
					") pagination_subsql where pagination_subsql"
							+ ".pagination_field between ").append(startRow)
					.append(" and ").append(endRow - 1).toString();

		} else {
			String orderBySubSql = null;
			// 没有排序子句时按第一个字段排序
			if (outBracketSql.indexOf("order") > 0) {
				orderBySubSql = outBracketSql.substring(
						outBracketSql.indexOf("order")).trim();
			} else {
				orderBySubSql = new StringBuffer("order by ").append(
						sqlFields[0]).toString();
			}
			finalSql = sb.append(" from (").append(subSelectSql).append(
					", rownumber() over(").append(orderBySubSql).append(
					") pagination_field ").append(subFromSql).append(
							") pagination_subsql where pagination_subsql."
									+ "pagination_field between ").append(
							startRow).append(" and ").append(endRow - 1)
					.toString();
		}
	}

	/**
	 * 关联于Mssql数据库的分页SQL语句，要求sql中含有order by子句。
	 */
	private void buildMssqlPageSQL() {
		// The lowercased copy supplies the order clause and body of the new statement, so they
		// come out in lower case.
		String temp_sql = sql.toLowerCase().trim(); // 可能将sql中内容也转换成了小写
		List apartQuot = Arithmetic.getInQuotSubStrings(sql);
		// Only the last element of the quote split is searched, so an " order " inside a quoted
		// literal does not count; with none outside, DataException is thrown.
		if (((String) apartQuot.get(apartQuot.size() - 1)).indexOf(" order ") <= 0) {
			throw new DataException("没有找到\"order by\"子句!");
		}
		/*
		 * 获得查询的各列字段名称
		 */
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < sqlFields.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(sqlFields[i]);
		}
		String fieldsSql = sb.toString();
		// The order clause runs from the last " order " to the end; the body is the text between
		// the leading "select" and that clause.
		String orderBySql = temp_sql.substring(temp_sql.lastIndexOf(" order "));
		temp_sql = temp_sql.substring(Paging.SUB_SELECT_START_INDEX, temp_sql
				.lastIndexOf(" order "));

		/*
		 * 拼成可执行的顶层Mssql语句
		 */
		sb.delete(0, sb.length());
		// For the demo query at page 1, size 10 this builds "select top 10
		// userid,companyid,companyname from (select row_number() over ( order by a.userid) as
		// paging_rownumber, a.userid userid, … where a.companyid=b.companyid)
		// paging_tablename_alias  where paging_rownumber>10*(0)".
		sb
				.append("select top ").append(pageSize).append(" ").append(
						fieldsSql).append(" from ").append(
						"(select row_number() over (").append(orderBySql)
				.append(") as paging_rownumber,").append(temp_sql).append(")")
				.append(" paging_tablename_alias ").append(
						" where paging_rownumber>").append(pageSize).append(
						"*(").append(currentPage - 1).append(")");
		finalSql = sb.toString();
	}

	private void buildMysqlPageSQL() {
		StringBuffer sb = new StringBuffer();
		// Page 3 with pageSize 10 gives startRow 21 and "limit 20,10", i.e. skip 20 rows and
		// return 10.
		int startRow = (currentPage - 1) * pageSize + 1;
		finalSql = sb.append(sql).append(" limit ").append(startRow - 1)
				.append(",").append(pageSize).append(" ").toString();
	}

	/*************************************************************************
	 * 
	 * 内部排版线
	 * 
	 ***********************************************************************/

	/**
	 * 重载了该类的toString方法，该方法返回currentPage;pageSize;totalPages;totalRows
	 * <li>注意：不包括各内部成员字符串或变量例如finalSql和sqlFields等字符串</li>
	 */
	public String toString() {
		// The key=value pairs joined by ";" are the format that valueOf parses.
		return new StringBuffer("currentPage=").append(currentPage).append(
				";pageSize=").append(pageSize).append(";totalPages=").append(
				totalPages).append(";totalRows=").append(totalRows).toString();
	}

	/**
	 * 该方法对toString方法所返回的字符串进行反解析 。返回确定的Paging
	 * <li>注意：pageString字符串必须按照toString方法返回的字符串格式写</li>
	 */
	public static Paging valueOf(String pageString) {
		if (pageString == null || (pageString = pageString.trim()).length() == 0) {
			throw new DataException("Null 'pageString' argument.");
		}
		String[] proparr = pageString.split(";");
		// Fields are assigned directly below, bypassing validation, so a parsed totalPages is kept
		// as given rather than recomputed.
		Paging page = new Paging();
		for (int i = 0; i < proparr.length; i++) {
			String[] arr = proparr[i].trim().split("[=]");
			// Pairs without "=" or with an empty value are skipped, and so are unknown keys; a
			// non-numeric value makes Integer.parseInt throw NumberFormatException.
			if (arr.length < 2 || (arr[1] = arr[1].trim()).length() == 0) {
				continue;
			}
			arr[0] = arr[0].trim();
			if (arr[0].equals("currentPage")) {
				page.currentPage = Integer.parseInt(arr[1]);
			} else if (arr[0].equals("pageSize")) {
				page.pageSize = Integer.parseInt(arr[1]);
			} else if (arr[0].equals("totalPages")) {
				page.totalPages = Integer.parseInt(arr[1]);
			} else if (arr[0].equals("totalRows")) {
				page.totalRows = Integer.parseInt(arr[1]);
			}
		}
		return page;
	}

	/*************************************************************************
	 * 
	 * 属性列阵
	 * 
	 ***********************************************************************/
	/**
	 * 获取当前页码
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * 设置当前页码
	 */
	public void setCurrentPage(int currentPage) {
		// Setting the same value returns early without revalidating; with validation on, a changed
		// page is clamped again, so with totalRows 0 any page becomes 1.
		if (this.currentPage == currentPage) {
			return;
		}
		this.currentPage = currentPage;
		if (validate) {
			validatePageinfo();
		}
	}

	/**
	 * 获取每页显示条数
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 设置每页显示条数
	 */
	public void setPageSize(int pageSize) {
		if (this.pageSize == pageSize) {
			return;
		}
		this.pageSize = pageSize;
		if (validate) {
			validatePageinfo();
		}
	}

	/**
	 * 获取总页数
	 */
	public int getTotalPages() {
		return totalPages;
	}

	/**
	 * 获取记录总条数
	 */
	public int getTotalRows() {
		return totalRows;
	}

	/**
	 * 设置记录总条数
	 */
	public void setTotalRows(int totalRows) {
		if (this.totalRows == totalRows) {
			return;
		}
		this.totalRows = totalRows;
		if (validate) {
			validatePageinfo();
		}
	}

	/**
	 * 获取是否进行数据验证
	 */
	public boolean isValidate() {
		return validate;
	}

	/**
	 * 设置是否进行数据验证
	 */
	public void setValidate(boolean validate) {
		// Turning validation on checks the current values at once and may throw DataException or
		// change currentPage.
		this.validate = validate;
		if (!validate) {
			return;
		}
		validatePageinfo();
	}

	/**
	 * 获取解析sql语句select子句字段数组
	 */
	public String[] getSqlFields() {
		// Returns the array held by this instance, filled by the last getPageSQL call, or null
		// before any call.
		return sqlFields;
	}

	/**
	 * 获取用于暂存分页后的数据
	 */
	public List getMapList() {
		return mapList;
	}

	/**
	 * mapList, obj and verticalMap only carry results for the caller; SQL building, clone and
	 * toString do not touch them.
	 */
	public void setMapList(List mapList) {
		this.mapList = mapList;
	}

	/**
	 * 用于暂存查询到的单条Bean数据
	 */
	public Object getObj() {
		return obj;
	}

	/**
	 * 设置用于暂存查询到的单条Bean数据
	 */
	public void setObj(Object obj) {
		this.obj = obj;
	}

	/**
	 * 获取用于暂存分页后的单条纵向显示的数据
	 */
	public Map getVerticalMap() {
		return verticalMap;
	}

	/**
	 * 设置用于暂存分页后的单条纵向显示的数据
	 */
	public void setVerticalMap(Map verticalMap) {
		this.verticalMap = verticalMap;
	}

	/*************************************************************************
	 * 
	 * 属性列阵
	 * 
	 ***********************************************************************/

	/**
	 * 测试main函数
	 */
	public static void main(String[] args) {
		// Uses the three-argument constructor, so validation is on: page 1 of 100 pages, printed
		// as SQL Server paging SQL.
		Paging page = new Paging(1, 10, 1000);
		String sql = "select a.userid, b.companyid, b.companyname from users a, company b where a.companyid=b.companyid order by a.userid";
		System.out.println(page.getPageSQL(Paging.DBTYPE_MSSQL, sql));
	}
}
