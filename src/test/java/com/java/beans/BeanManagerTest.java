/*
 * JUnit tests for BeanManager and its Bean metadata: property access by any letter case with
 * string conversion, map round trips, rejection of bad names, instances and values, and compiling
 * source at run time with reloading. The compile tests write classes into the directory the test
 * classes load from, found by classroot, and then look them up by name, so they rely on that
 * directory being writable.
 */
package com.java.beans;

import static org.junit.Assert.*;

import com.java.beans.exception.BeansException;
import com.java.beans.exception.CompileException;
import com.java.beans.test.TestA;
import com.java.beans.test.TestB;

import java.io.File;
import java.util.Map;

import org.junit.Test;

public class BeanManagerTest {

	@Test
	public void getsAndSetsPropertiesByAnyCaseWithConversion() {
		Bean bean = BeanManager.getBean(TestA.class);
		// Looking the class up by name must return the same cached Bean, not an equal copy.
		assertSame(bean, BeanManager.getBean("com.java.beans.test.TestA"));
		TestA a = new TestA();
		// "AAA" and "bBb" resolve to aaa and bbb, and the text "1111111" is converted to Integer
		// for setBbb.
		bean.setPropertyValue("AAA", a, "text");
		bean.setPropertyValue("bBb", a, "1111111");
		assertEquals(Integer.valueOf(1111111), a.getBbb());
		assertEquals("text", bean.getPropertyValue("aaa", a));

		// toMap and instanceOf must round-trip: the copy built from the map gets both values back,
		// including the converted Integer.
		Map map = bean.toMap(a);
		assertEquals("text", map.get("aaa"));
		TestA copy = (TestA) bean.instanceOf(map);
		assertEquals("text", copy.getAaa());
		assertEquals(Integer.valueOf(1111111), copy.getBbb());
		assertEquals(TestA.class, bean.newInstance().getClass());
		// TestB is a subclass of TestA, so setting a property on it must not throw.
		bean.setPropertyValue("aaa", new TestB(), "subclass instances are accepted");
	}

	@Test
	public void rejectsUnknownPropertiesAndOtherInstances() {
		Bean bean = BeanManager.getBean(TestA.class);
		try {
			// Each case must throw BeansException: an unknown property, an instance of another
			// class, text that is not a number for an Integer property, and a class that cannot be
			// found.
			bean.setPropertyValue("ccc", new TestA(), "x");
			fail();
		} catch (BeansException e) {
		}
		try {
			bean.getPropertyValue("aaa", "not a TestA");
			fail();
		} catch (BeansException e) {
		}
		try {
			bean.setPropertyValue("bbb", new TestA(), "not a number");
			fail();
		} catch (BeansException e) {
		}
		try {
			BeanManager.getBean("com.java.beans.test.Missing");
			fail();
		} catch (BeansException e) {
		}
	}

	/**
	 * Built and its nested Inner both embed the version, so a stale Inner after a reload would
	 * show up as a mismatched suffix.
	 */
	private static String code(String version) {
		return "package com.java.beans.compiled; public class Built { public static class Inner {"
				+ " public String version() { return \"inner " + version + "\"; } }"
				+ " public String version() { return \"" + version + "\" + new Inner().version(); } }";
	}

	private static String call(String name) throws Exception {
		// Goes through BeanManager.getBean so the class used is whatever BeanManager holds now,
		// after any recompile.
		Class c = BeanManager.getBean(name).getBeanClass();
		return (String) c.getMethod("version").invoke(c.getDeclaredConstructor().newInstance());
	}

	private String classroot() throws Exception {
		// The code-source location of the test class is its class root; the trailing separator
		// lets relative paths be appended directly, as in the UsesDep check.
		return new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()).getPath()
				+ File.separator;
	}

	@Test
	public void compileReloadsTheRegisteredClass() throws Exception {
		String classroot = classroot();
		String ns = "com.java.beans.compiled";
		// The arguments are the output root, a root of extra classes (null here), the package, the
		// class name and the source.
		BeanManager.compile(classroot, null, ns, "Built", code("v1"));
		assertEquals("v1inner v1", call(ns + ".Built"));

		// Recompiling under the same name must replace what getBean returns, for both Built and
		// Built$Inner.
		BeanManager.compile(classroot, null, ns, "Built", code("v2"));
		assertEquals("v2inner v2", call(ns + ".Built"));
		assertEquals("inner v2", call(ns + ".Built$Inner"));

		try {
			// Source missing its closing brace must fail with CompileException.
			BeanManager.compile(classroot, null, ns, "Built", "package com.java.beans.compiled; public class Built {");
			fail();
		} catch (CompileException e) {
		}
	}

	@Test
	public void compileSeesTheClassrootAndTheDependencies() throws Exception {
		String classroot = classroot();
		// The dependency root is a compile-deps directory beside the class root.
		String deproot = new File(classroot).getParent() + File.separator + "compile-deps" + File.separator;
		BeanManager.compile(classroot, null, "com.java.beans.compiled", "Base", "package com.java.beans.compiled;"
				+ " public class Base { public String name() { return \"base\"; } }");
		// Child extends the Base compiled just before into the same root, so the compiler must see
		// classes already there.
		BeanManager.compile(classroot, null, "com.java.beans.compiled", "Child",
				"package com.java.beans.compiled; public class Child extends Base { }");
		Class child = Class.forName("com.java.beans.compiled.Child");
		assertEquals("base", child.getMethod("name").invoke(child.getDeclaredConstructor().newInstance()));
		BeanManager.compile(deproot, null, "com.java.beans.dep", "Dep", "package com.java.beans.dep; public class Dep { }");
		// UsesDep compiles only if classes under deproot are visible to the compiler; success is
		// checked by the class file existing, not by loading it.
		BeanManager.compile(classroot, deproot, "com.java.beans.compiled", "UsesDep",
				"package com.java.beans.compiled; public class UsesDep extends com.java.beans.dep.Dep { }");
		assertTrue(new File(classroot + "com/java/beans/compiled/UsesDep.class").isFile());
	}
}
