/*
 * Compiles Java source at run time and swaps the new classes into the bean cache. compile runs one
 * call at a time. It clears earlier class files of the target class and its nested classes, writes
 * and compiles the source against classroot plus dependencyJars, then deletes the sources. If any
 * compiled class is already registered with BeanManager, all of them are loaded anew through a
 * fresh DynamicClassLoader and passed to BeanManager.replace.
 */
package com.java.beans;

import com.java.beans.exception.CompileException;
import com.sun.tools.javac.Main;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;

class BeanBuilder {
	/*
	 * 类加载
	 */
	private static class DynamicClassLoader extends ClassLoader {
		public DynamicClassLoader(ClassLoader parent) {
			super(parent);
		}
		/**
		 * Defines the class's .class bytes again under the same name; a loader may define a name
		 * only once, so compile makes a new loader on every run.
		 */
		public Class loadClass(Class c) throws IOException {
			byte[] bytes = loadByteCode(c);
			return super.defineClass(c.getName(), bytes, 0, bytes.length);
		}
		private byte[] loadByteCode(Class c) throws IOException {
			String name = c.getName();
			// Looks up the file by the part after the last dot. A nested class "a.Foo$1" resolves
			// to "Foo$1.class", next to the outer class file. It is read through its URL, since the
			// URL's path escapes spaces and other characters that a file name keeps.
			URL url = c.getResource(name.substring(name.lastIndexOf(".") + 1).concat(".class"));
			BufferedInputStream is = null;
			ByteArrayOutputStream os = null;
			try {
				is = new BufferedInputStream(url.openStream());
				os = new ByteArrayOutputStream();
				for (int n = 0; (n = is.read()) != -1;)
					os.write(n);
				return os.toByteArray();
			} finally {
				if (is != null)
					is.close();
			}
		}
	}

	/**
	 * classroot is concatenated without a separator, so it must end with one: classroot "/out/",
	 * ns "com.a" and classname "Foo" give the directory "/out/com/a/" and the source
	 * "/out/com/a/Foo.java".
	 */
	static synchronized void compile(final String classroot, String dependencyJars, String ns, final String classname,
			final String code) {
		try {
			// Accepts class files whose name before the first dot is classname or starts with
			// classname$: for "Foo", "Foo.class" and "Foo$1.class" pass, but "FooBar.class" does
			// not.
			FileFilter classfilter = new FileFilter() {
				public boolean accept(File file) {
					String name = file.getName();
					if (file.isDirectory() || !name.endsWith("class"))
						return false;
					name = name.substring(0, name.indexOf("."));
					if (name.equals(classname) || name.indexOf(classname.concat("$")) == 0)
						return true;
					return false;
				}
			};
			String nspath = classroot + ns.replace('.', File.separatorChar) + File.separator;
			// 创建命名空间目录，或删除已有的同名编译类
			File nsdir = new File(nspath);
			if (!nsdir.isDirectory()) {
				boolean created = nsdir.mkdirs();
				if (!created)
					throw new CompileException(" create Namespace is failured:'" + nspath + "'! ");
			} else {
				// Clearing earlier outputs means a nested class that the new source no longer has
				// is not listed and reloaded after compiling.
				File[] classfs = nsdir.listFiles(classfilter);
				if (classfs != null && classfs.length > 0)
					for (int i = 0; i < classfs.length; i++) {
						boolean deleted = classfs[i].delete();
						if (!deleted)
							throw new CompileException(" is not re-create class:'" + classfs[i].getName() + "'! ");
					}
			}
			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			try {
				// getBytes uses the platform default charset, and javac gets no -encoding option,
				// so it reads the file with that same default.
				ByteArrayInputStream bais = new ByteArrayInputStream(code.getBytes());
				bis = new BufferedInputStream(bais);
				bos = new BufferedOutputStream(new FileOutputStream(new File(nsdir, classname.concat(".java"))));
				for (int n = -1; (n = bis.read()) != -1;)
					bos.write(n);
			} finally {
				if (bos != null)
					bos.close();
				if (bis != null)
					bis.close();
			}
			// 拼接编译用的classpath
			String source = classroot + File.pathSeparator;
			if (dependencyJars != null && dependencyJars.length() > 0)
				source += dependencyJars;
			// 参数
			String[] args = new String[] { "-classpath", source, nspath + classname.concat(".java") };
			// 编译代码
			int states = Main.compile(args);
			if (states != 0)
				throw new CompileException(" can not be compile Class:'" + ns + "." + classname + "'!");
			// 清理原代码
			File[] javafiles = nsdir.listFiles(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.endsWith("java");
				}
			});
			for (int i = 0; i < javafiles.length; i++)
				javafiles[i].delete();
			// 检查编译出的类是否已注册，已注册则重新加载
			File[] classfs = nsdir.listFiles(classfilter);
			boolean has = false;
			for (int i = 0; i < classfs.length; i++) {
				File classfile = classfs[i];
				String cname = classfile.getName();
				if (classfile.exists() && BeanManager.containsBean(ns + "." + cname.substring(0, cname.indexOf(".")))) {
					has = true;
					break;
				}
			}
			if (has) {
				DynamicClassLoader loader = new DynamicClassLoader(Thread.currentThread().getContextClassLoader());
				String parentname = ns.concat(".").concat(classname);
				// Class.forName returns the class as this class's loader already knows it; it
				// serves to locate the .class resource, whose bytes the fresh loader then defines.
				Class newc = loader.loadClass(Class.forName(parentname));
				BeanManager.replace(newc);
				// 重置新class
				for (int i = 0; i < classfs.length; i++) {
					File classfile = classfs[i];
					String cname = classfile.getName();
					// The top-level class is handled above; each nested ("$") class is defined in
					// the same loader and registered as well.
					if (cname.indexOf("$") >= 0) {
						cname = ns + "." + cname.substring(0, cname.indexOf("."));
						newc = loader.loadClass(Class.forName(cname));
						BeanManager.replace(newc);
					}
				}
			}
		} catch (Exception e) {
			throw e instanceof CompileException ? (CompileException) e : new CompileException(e);
		}
	}

}
