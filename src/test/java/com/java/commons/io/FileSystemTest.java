/*
 * Drives FileSystem through a temporary tree: it writes and reads line lists, lists paths, copies
 * with and without overwrite, and deletes. It then round-trips a bean through SerialObject on a
 * temp file. Each step in the first test builds on the one before, so their order matters.
 */
package com.java.commons.io;

import static org.junit.Assert.*;

import com.java.commons.bean.KeyPairs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class FileSystemTest {

	private static List lines(String... lines) {
		return Arrays.asList((Object[]) lines);
	}

	private static List sorted(List list) {
		// Directory listing order is not fixed, so the paths are sorted before comparing.
		Collections.sort(list);
		return list;
	}

	@Test
	public void copiesListsAndDeletesTrees() throws IOException {
		File root = Files.createTempDirectory("fs").toFile();
		File source = new File(root, "source");
		new File(source, "sub/deeper").mkdirs();
		FileSystem.write(lines("一", "two"), new File(source, "a.txt"));
		FileSystem.write(lines("b"), new File(source, "sub/b.txt"), "UTF-8");
		assertEquals(lines("一", "two"), FileSystem.read(new File(source, "a.txt")));
		assertEquals(lines("b"), FileSystem.read(new File(source, "sub/b.txt"), "UTF-8"));
		assertEquals(7, new File(source, "a.txt").length());
		File appended = new File(root, "appended.txt");
		FileSystem.write(lines("b"), appended, "UTF-8", true);
		FileSystem.write(lines("c"), appended.getPath(), "UTF-8", false);
		// After both writes the file holds b and then c.
		assertEquals(lines("b", "c"), FileSystem.read(appended, "UTF-8"));

		String sep = File.separator;
		// Paths come back relative to source with a leading separator. The file list leaves out
		// directories, and the directory list includes nested ones.
		assertEquals(lines(sep + "a.txt", sep + "sub" + sep + "b.txt"), sorted(FileSystem.getAllFileAbsPaths(source)));
		assertEquals(lines(sep + "sub", sep + "sub" + sep + "deeper"), sorted(FileSystem.getAllDirectoryAbsPaths(source)));

		File target = new File(root, "target");
		target.mkdirs();
		FileSystem.copy(source, target);
		assertEquals(lines("b"), FileSystem.read(new File(target, "sub/b.txt"), "UTF-8"));
		assertTrue(new File(target, "sub/deeper").isDirectory());

		FileSystem.write(lines("changed"), new File(source, "a.txt"));
		FileSystem.copy(source, target, false);
		// Copying without overwrite keeps the target's older a.txt; with overwrite it takes the
		// changed one.
		assertEquals(lines("一", "two"), FileSystem.read(new File(target, "a.txt")));
		FileSystem.copy(source, target, true);
		assertEquals(lines("changed"), FileSystem.read(new File(target, "a.txt")));

		try {
			// Copying a directory onto an existing file fails with IOException.
			FileSystem.copy(source, new File(target, "a.txt"));
			fail();
		} catch (IOException e) {
		}

		// Passing false empties the directory but keeps it.
		FileSystem.delete(target, false);
		assertTrue(target.isDirectory());
		assertEquals(0, target.list().length);
		FileSystem.delete(root);
		assertFalse(root.exists());
	}

	@Test
	public void serializesAndDeserializesThroughAFile() throws Exception {
		File file = File.createTempFile("serial", ".bin");
		file.deleteOnExit();
		SerialObject.serialize(file, new KeyPairs("k", Integer.valueOf(1), "d"));
		KeyPairs back = (KeyPairs) SerialObject.deserialize(file);
		assertEquals("k", back.getKey());
		assertEquals(Integer.valueOf(1), back.getValue());
		assertEquals("d", back.getDescription());
	}
}
