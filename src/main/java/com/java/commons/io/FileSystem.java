/*
 * Static file utilities built on java.io.File: recursive listing of directories or files, listing
 * as paths relative to a root, recursive copy with an overwrite switch, line-based text reading
 * and writing with GBK as the default encoding, and recursive deletion. Each listing call fills
 * the fileList of its own throwaway private instance during a depth-first walk, so separate calls
 * share no state. The relative-path listers feed copy, which first recreates the source directory
 * tree under the target and then copies each file through writefile. Text reading and writing wrap
 * the given stream in a reader or writer and close it when done.
 */
package com.java.commons.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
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
import java.util.ArrayList;
import java.util.List;

/**
 * <p>文件对象方法类</p>
 * <p>字符串类型自动是GBK编互转写</p>
 */
public class FileSystem {
	
	/**
	 * Result accumulator for one traversal; each public listing method sets it to a fresh list
	 * before the private recursive walker fills it.
	 */
	private List fileList;
	
	/**
	 * Instantiated only inside this class, as the holder of fileList during a walk.
	 */
	private FileSystem(){
		
	}
	
	/**
	 * <p>取得路径下文件夹的全路径名</p>
	 * <p>@param root</p>
	 * <p>@return</p>
	 * <p>public static List</p>
	 */
	public static List getAllDirectoryList(String root){
		return getAllDirectoryList(new File(root));
	}
	
	/**
	 * Returns root followed by every subdirectory in depth-first pre-order; a root that is not an
	 * existing directory yields an empty list, which getAllDirectoryAbsPaths relies on.
	 */
	public static List getAllDirectoryList(File root){
		FileSystem fs = new FileSystem();
		fs.fileList = new ArrayList();
		if(root.isDirectory()){
			fs.setDirectoryList(root);
		}
		return fs.fileList;
	}

	private void setDirectoryList(File directory) {
		// Adding the directory before descending means index 0 is the root and each directory
		// precedes its own children.
		fileList.add(directory);
		File[] files = directory.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				setDirectoryList(files[i]);
			}
		}
	}
	
	public static List getAllDirectoryAbsPaths(String root) throws IOException{
		return getAllDirectoryAbsPaths(new File(root));
	}
	
	public static List getAllDirectoryAbsPaths(File root) throws IOException{
		// Canonical form is used for both root and entries so the prefix length matches even when
		// root was given as a relative path or with "..".
		String rootPath = root.getCanonicalPath();
		List fileList = getAllDirectoryList(root);
		List absPathList = new ArrayList();
		// Drops the root itself, keeping only its descendants.
		if(fileList.size() > 0){
			fileList.remove(0);
		}
		for(int i = 0; i < fileList.size(); i++){
			String path = ((File)fileList.get(i)).getCanonicalPath();
			// Stripping the root prefix leaves a leading separator: root /data with subdirectory
			// /data/a/b gives "/a/b".
			absPathList.add(path.substring(rootPath.length()));
		}
		return absPathList;
	}
	
	public static List getAllFileList(String root){
		return getAllFileList(new File(root));
	}
	
	/**
	 * Collects files only; a root that is not a directory, including one that does not exist, is
	 * returned as the sole entry, so a single file can be handled like a tree.
	 */
	public static List getAllFileList(File root){
		FileSystem fs = new FileSystem();
		fs.fileList = new ArrayList();
		if(root.isDirectory()){
			fs.setFileList(root);
		}
		else{
			fs.fileList.add(root);
		}
		return fs.fileList;
	}

	private void setFileList(File directory) {
		File[] files = directory.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				setFileList(files[i]);
			}
			else{
				fileList.add(files[i]);
			}
		}
	}

	/**
	 * <p>取得路径下文件的全路径名</p>
	 * <p>@param strRoot</p>
	 * <p>@return</p>
	 * <p>@throws IOException</p>
	 * <p>public static List</p>
	 */
	public static List getAllFileAbsPaths(String strRoot) throws IOException {
		return getAllFileAbsPaths(new File(strRoot));
	}

	/**
	 * Relative paths of all files under root, in the same leading-separator form as
	 * getAllDirectoryAbsPaths.
	 */
	public static List getAllFileAbsPaths(File root) throws IOException {
		String rootPath = root.getCanonicalPath();
		List fileList = getAllFileList(root);
		List absPathList = new ArrayList();
		// Removes the entry only when getAllFileList returned root itself, meaning root is not a
		// directory, so a plain file yields an empty list; a directory holding exactly one file
		// keeps it, because that File's path differs from root's.
		if (fileList.size() == 1 && fileList.get(0).equals(root)) {
			fileList.remove(0);
		}
		for(int i = 0; i < fileList.size(); i++){
			String path = ((File)fileList.get(i)).getCanonicalPath();
			absPathList.add(path.substring(rootPath.length()));
		}
		return absPathList;
	}
	
	/**
	 * <p>文件复制,覆盖</p>
	 * <p>target 为文件时,source 必须为文件</p>
	 * <p>target 为文件夹时,source 可为 文件/文件夹</p>
	 * <p>@param source</p>
	 * <p>@param target</p>
	 * <p>@throws IOException</p>
	 * <p>public static void</p>
	 */
	public static void copy(String source,String target) throws IOException {
		copy(new File(source),new File(target));
	}
	
	/**
	 * <p>文件复制,覆盖</p>
	 * <p>target 为文件时,source 必须为文件</p>
	 * <p>target 为文件夹时,source 可为 文件/文件夹</p>
	 * <p>@param source</p>
	 * <p>@param target</p>
	 * <p>@throws IOException</p>
	 * <p>public static void</p>
	 */
	public static void copy(File source,File target) throws IOException {
		copy(source,target,true);
	}

	/**
	 * <p>文件复制</p>
	 * <p>target 为文件时,source 必须为文件</p>
	 * <p>target 为文件夹时,source 可为 文件/文件夹</p>
	 * @param source
	 * @param target
	 * @param overwrite
	 * @throws IOException
	 */
	public static void copy(String source,String target, boolean overwrite) throws IOException {
		copy(new File(source),new File(target),overwrite);
	}
	
	/**
	 * <p>文件复制</p>
	 * <p>target 为文件时,source 必须为文件</p>
	 * <p>target 为文件夹时,source 可为 文件/文件夹</p>
	 * <p>@param source</p>
	 * <p>@param target</p>
	 * <p>@param overwrite</p>
	 * <p>@throws IOException</p>
	 * <p>public static void</p>
	 */
	public static void copy(File source,File target,boolean overwrite) throws IOException{
		// Dispatch on target: an existing directory receives the source inside it, anything else
		// is treated as a file path.
		if(target.isDirectory()){//目标为文件夹
			if(source.isDirectory()){
				//1.创建路径
				List sourceDirAbsPathList = getAllDirectoryAbsPaths(source);
				// Subdirectories are created before any file is copied so every target file has
				// its parent; the source folder is merged into target, not nested, so copying /s
				// holding /s/a into /t makes /t/a.
				for(int i = 0; i < sourceDirAbsPathList.size(); i++){
					// The relative path already starts with a separator, so the joined string has
					// a doubled one, which File normalises.
					String targetDirPath = new StringBuffer(target.getCanonicalPath()).append(File.separator).append(sourceDirAbsPathList.get(i)).toString();
					File targetdirectory = new File(targetDirPath);
					if(! targetdirectory.exists()){
						targetdirectory.mkdirs();
					}
				}
				//2.复制文件
				List sourceList = getAllFileList(source);
				// getAllFileList returns files only, so empty source directories exist in the
				// target only through the step above.
				for(int i = 0; i < sourceList.size(); i++){
					File sourcefile = (File)sourceList.get(i);
					// Relative path of the file under source, e.g. /s/a/x.txt under /s gives
					// /a/x.txt, which the next line re-roots at target.
					String abspath = sourcefile.getCanonicalPath().substring(source.getCanonicalPath().length());
					File targetfile = new File(new StringBuffer(target.getCanonicalPath()).append(File.separator).append(abspath).toString());
					if(targetfile.exists()){
						// With overwrite false an existing target file is left untouched and
						// skipped without error.
						if(overwrite){
							writefile(sourcefile, targetfile);
						}
					}
					else{
						writefile(sourcefile, targetfile);
					}
				}
			}
			else{//源为文件
				if(!overwrite){//不覆盖
					// Any entry with the same name, file or directory, ends the copy without
					// error.
					File[] files = target.listFiles();
					for(int i = 0; i < files.length; i++){
						if(files[i].getName().equals(source.getName())){
							return;
						}
					}
				}
				// The file keeps its own name inside the target directory.
				File targetFile = new File(new StringBuffer(target.getCanonicalPath()).append(File.separator).append(source.getName()).toString());
				writefile(source, targetFile);
			}
		}
		else{//目标为文件
			// Here target is a file path that need not exist; a directory source cannot be written
			// to it, so it is rejected.
			if(source.isDirectory()){
				throw new IOException(new StringBuffer("非文件").append(source).toString());
			}
			else{
				if(target.exists()){
					if(! overwrite){//不覆盖
						return ;
					}
				}
				// Missing parent directories are not created, in which case FileOutputStream fails
				// with FileNotFoundException.
				writefile(source, target);
			}
		}
	}

	/**
	 *
	 * <p>@param source</p>
	 * <p>@param target</p>
	 * <p>@throws IOException</p>
	 * <p>private static void</p>
	 */
	private static void writefile(File source, File target) throws IOException {
		// Copies byte by byte; the buffered streams turn the single-byte reads and writes into
		// block I/O, and opening the output truncates an existing target.
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			bis = new BufferedInputStream(new FileInputStream(source));
			bos = new BufferedOutputStream(new FileOutputStream(target));
			int n = 0;
			while ((n = bis.read()) != -1) {
				bos.write(n);
			}
		} finally {
			// Both streams are closed whether the copy succeeds or throws; the null checks cover a
			// failure to open either one.
			if (bis != null) {
				bis.close();
			}
			if (bos != null) {
				bos.close();
			}
		}
	}

	public static List read(String source) throws IOException {
		return read(new File(source));
	}

	/**
	 * The stream opened here is closed by read(InputStream, String) when it finishes.
	 */
	public static List read(File source) throws IOException {
		return read(new FileInputStream(source));
	}

	public static List read(InputStream is) throws IOException {
		// GBK is the charset for every read and write overload without an explicit encoding.
		return read(is, "GBK");
	}

	public static List read(String source, String encoding) throws IOException {
		return read(new File(source), encoding);
	}

	public static List read(File source, String encoding) throws IOException {
		return read(new FileInputStream(source), encoding);
	}

	public static List read(InputStream is, String encoding) throws IOException {
		List readList = new ArrayList();
		BufferedReader br = null;
		try {
			// readLine strips line terminators, so each element is one line without its \n or
			// \r\n; empty input gives an empty list.
			br = new BufferedReader(new InputStreamReader(is, encoding));
			String value = null;
			while ((value = br.readLine()) != null) {
				readList.add(value);
			}
			// The finally block still runs, closing the reader and with it the caller's stream,
			// before this list is handed back.
			return readList;
		} finally {
			if (br != null) {
				br.close();
			}
		}
	}

	public static void write(List sourceList, String target) throws IOException {
		write(sourceList, new File(target));
	}

	public static void write(List sourceList, File target) throws IOException {
		write(sourceList, new FileOutputStream(target));
	}

	public static void write(List sourceList, OutputStream os)
			throws IOException {
		write(sourceList, os, true);
	}

	public static void write(List sourceList, String target,
			boolean overwrite) throws IOException {
		write(sourceList, new File(target), overwrite);
	}

	/**
	 * With overwrite false the lines are appended to an existing file instead of replacing it.
	 */
	public static void write(List sourceList, File target,
			boolean overwrite) throws IOException {
		write(sourceList, new FileOutputStream(target, !overwrite), overwrite);
	}

	public static void write(List sourceList, OutputStream os,
			boolean overwrite) throws IOException {
		write(sourceList, os, "GBK", overwrite);
	}

	public static void write(List sourceList, String target, String encoding)
			throws IOException {
		write(sourceList, new File(target), encoding);
	}

	public static void write(List sourceList, File target, String encoding)
			throws IOException {
		// Opens the file in truncating mode, so existing content is replaced.
		write(sourceList, new FileOutputStream(target), encoding);
	}

	public static void write(List sourceList, OutputStream os, String encoding)
			throws IOException {
		write(sourceList, os, encoding, true);
	}

	public static void write(List sourceList, String target,
			String encoding, boolean overwrite) throws IOException {
		write(sourceList, new File(target), encoding, overwrite);
	}

	public static void write(List sourceList, File target,
			String encoding, boolean overwrite) throws IOException {
		// Append mode is the inverse of overwrite, as in the overload without an encoding.
		write(sourceList, new FileOutputStream(target, !overwrite), encoding, overwrite);
	}

	public static void write(List sourceList, OutputStream os,
			String encoding, boolean overwrite) throws IOException {
		BufferedWriter bw = null;
		try {
			// Closing this writer in finally also closes os, so a stream passed in cannot be used
			// afterwards.
			bw = new BufferedWriter(new OutputStreamWriter(os, encoding));
			for (int i = 0; i < sourceList.size(); i++) {
				bw.write((String) sourceList.get(i));
				// newLine writes the platform line separator after every element, so non-empty
				// output ends with one; each element must be a String for the cast above.
				bw.newLine();
			}
		} finally {
			if (bw != null) {
				bw.close();
			}
		}
	}

	/**
	 * <p>文件夹,文件删除,文件=>文件夹均支持</p>
	 * <p>delete</p>
	 * <p>@param file</p>
	 * <p>@throws IOException</p>
	 * <p>public static void</p>
	 */
	public static void delete(String file) throws IOException{
		delete(new File(file));
	}
	
	/**
	 * <p>文件夹,文件删除,文件=>文件夹均支持</p>
	 * <p>delete</p>
	 * <p>@param file</p>
	 * <p>@throws IOException</p>
	 * <p>public static void</p>
	 */
	public static void delete(File file) throws IOException{
		delete(file,true);
	}
	
	/**
	 * <p>文件夹,文件删除,文件=>文件夹均支持</p>
	 * <p>delete</p>
	 * <p>@param file</p>
	 * <p>@param owner 是否同时删除文件夹本身</p>
	 * <p>@throws IOException</p>
	 * <p>public static void</p>
	 */
	public static void delete(String file,boolean owner) throws IOException{
		delete(new File(file),owner);
	}
	
	/**
	 * <p>文件夹,文件删除,文件=>文件夹均支持</p>
	 * <p>delete</p>
	 * <p>@param file</p>
	 * <p>@param owner 是否同时删除文件夹本身</p>
	 * <p>@throws IOException</p>
	 * <p>public static void</p>
	 */
	public static void delete(File file,boolean owner) throws IOException{
		// Directory contents are removed recursively; owner decides whether the emptied directory
		// itself goes too, so owner false empties a folder but keeps it.
		if(file.isDirectory()){//文件夹
			File[] files = file.listFiles();
			for(int i = 0; i < files.length; i++){
				deletefile(files[i]);
			}
			if(owner){
				file.delete();
			}
		}
		else{//文件
			// A plain file is deleted whatever owner says; a path that does not exist is left as
			// it is.
			file.delete();
		}
	}

	/**
	 * <p>@param file</p>
	 * <p>@throws IOException</p>
	 * <p>private static void</p>
	 */
	private static void deletefile(File file) throws IOException {
		// Depth-first post-order: children go first because File.delete removes only empty
		// directories.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deletefile(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		// Runs for plain files and for directories once they have been emptied.
		file.delete();
	}
	
	/**
	 * Sample entry point: merges one fixed folder into another without overwriting.
	 */
	public static void main(String[] args) throws Exception {
		String source = "C:/Documents and Settings/user/桌面/temp/source/";
		String target = "C:/Documents and Settings/user/桌面/temp/target/";
		copy(source,target, false);
	}
}
