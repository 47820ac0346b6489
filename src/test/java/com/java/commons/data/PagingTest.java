/*
 * Checks that Paging rewrites one SELECT into a page query for each database type and validates
 * its page numbers, sizes and totals. A Paging built from current page, page size and total rows
 * feeds getPageSQL, which gives each column an alias equal to its name and moves the ORDER BY
 * inside the numbered subquery. The page helper fixes page 3 of size 10, that is rows 21 to 30.
 */
package com.java.commons.data;

import static org.junit.Assert.*;

import com.java.commons.exception.DataException;

import org.junit.Test;

public class PagingTest {
	private static final String SQL = "select a.userid, b.companyid, b.companyname from users a, company b where a.companyid=b.companyid order by a.userid";
	private static final String SELECT = "select a.userid userid, b.companyid companyid, b.companyname companyname from users a, company b where a.companyid=b.companyid";

	private static String page(int dbtype, String sql) {
		return new Paging(3, 10, 1000).getPageSQL(dbtype, sql);
	}

	@Test
	public void pagesAPlainSelectForEachDatabase() {
		// For rows 21 to 30 the DBTYPE_ORACLE form keeps rownum below 31 and num from 21, DB2 uses
		// between 21 and 30, and MySQL skips (3-1)*10 = 20 rows.
		assertEquals("select userid, companyid, companyname from (select userid, companyid, companyname, rownum num from ("
				+ SELECT + " order by a.userid) where rownum<31) where num>=21", page(Paging.DBTYPE_ORACLE, SQL));
		assertEquals("select userid, companyid, companyname from (" + SELECT.replace(" from", ", rownumber() over(order by a.userid) pagination_field from")
				+ " order by a.userid) pagination_subsql where pagination_subsql.pagination_field between 21 and 30",
				page(Paging.DBTYPE_DB2, SQL));
		// The MSSQL form leaves the skip as text: page 1 gives 10*(0), page 3 gives 10*(2).
		assertEquals("select top 10 userid,companyid,companyname from (select row_number() over ( order by a.userid) as paging_rownumber,"
				+ SELECT.substring(6) + ") paging_tablename_alias  where paging_rownumber>10*(0)",
				new Paging(1, 10, 1000).getPageSQL(Paging.DBTYPE_MSSQL, SQL));
		assertEquals(SELECT + " order by a.userid limit 20,10 ", page(Paging.DBTYPE_MYSQL, SQL));
		assertEquals(SELECT + " order by a.userid limit 0,5 ", Paging.getPageSQL(Paging.DBTYPE_MYSQL, 1, 5, SQL.replace(" from ", " FROM ")));
		assertEquals("select * from t limit 0,10 ", Paging.getPageSQL(Paging.DBTYPE_MYSQL, 1, 10, "select * from t"));
		// A column named fromdate is not taken for the FROM keyword. Page 2 still gives offset 0
		// here, in line with the clamping checked in validatesPageInfo.
		assertEquals("select fromdate fromdate from t limit 0,10 ", new Paging(2, 10).getPageSQL(Paging.DBTYPE_MYSQL, "select fromdate from t"));
	}

	@Test
	public void keepsBracketExpressionsAndSubQueriesInTheSelectList() {
		assertEquals("select dept, cnt from (select dept, cnt, rownum num from (select a.dept dept,  count(nvl(a.id,0)) cnt from emp a group by a.dept) where rownum<31) where num>=21",
				page(Paging.DBTYPE_ORACLE, "select a.dept, count(nvl(a.id,0)) cnt from emp a group by a.dept"));
		// The nested select's own from is passed over, and the trailing order by a.id becomes the
		// row_number window.
		assertEquals("select top 10 id,m from (select row_number() over ( order by a.id) as paging_rownumber, a.id id,  (select max(x) from b where b.id=a.id) m from t a where a.k=1) paging_tablename_alias  where paging_rownumber>10*(2)",
				page(Paging.DBTYPE_MSSQL, "select a.id, (select max(x) from b where b.id=a.id) m from t a where a.k=1 order by a.id"));
	}

	@Test
	public void db2UnionNumbersEachBranchAndRefillsItsBrackets() {
		// With UNION each branch gets its own rownumber() column, only the first branch is
		// aliased, and the in list and nvl arguments come back whole.
		assertEquals("select id, n from (select id id,  nvl(n,0) n, rownumber() over(order by id) pagination_field  from t1 where k in (1,2)  union "
				+ " select id, nvl(m,1) n, rownumber() over(order by id) pagination_field  from t2 order by id ) pagination_subsql where pagination_subsql.pagination_field between 21 and 30",
				page(Paging.DBTYPE_DB2, "select id, nvl(n,0) n from t1 where k in (1,2) union select id, nvl(m,1) n from t2 order by id"));
	}

	@Test
	public void rejectsSqlItCannotPage() {
		// Under type 0 an unaliased aggregate and a select without FROM fail. Under type 2 SQL
		// without ORDER BY fails, even when "order by" sits in a quoted literal.
		String[][] cases = { { "0", "select count(a.id) from t" }, { "0", "select 1" },
				{ "2", "select a from t" }, { "2", "select a from t where b=' order by c'" } };
		for (int i = 0; i < cases.length; i++) {
			try {
				page(Integer.parseInt(cases[i][0]), cases[i][1]);
				fail(cases[i][1]);
			} catch (DataException e) {
			}
		}
	}

	@Test
	public void validatesPageInfo() {
		// 95 rows at 10 per page make 10 pages because the partial last page counts. Page 50
		// clamps to 10, and page 0 rises to 1.
		Paging page = new Paging(50, 10, 95);
		assertEquals(10, page.getTotalPages());
		assertEquals(10, page.getCurrentPage());
		page.setCurrentPage(0);
		assertEquals(1, page.getCurrentPage());
		try {
			new Paging(1, 0, 10);
			fail();
		} catch (DataException e) {
		}

		// With validation off page 50 is kept; switching it on clamps on the next read.
		page = new Paging(50, 10, 95, false);
		assertEquals(50, page.getCurrentPage());
		page.setValidate(true);
		assertTrue(page.isValidate());
		assertEquals(10, page.getCurrentPage());
		assertEquals(10, page.getTotalPages());

		page = new Paging(1, 10, 95);
		page.setValidate(false);
		page.setPageSize(0);
		assertEquals(0, page.getPageSize());

		page = new Paging(3, 10, 95);
		assertEquals("currentPage=3;pageSize=10;totalPages=10;totalRows=95", page.toString());
		assertEquals(page.toString(), Paging.valueOf(page.toString()).toString());
	}
}
