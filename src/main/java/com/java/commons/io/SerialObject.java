package com.java.commons.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * <p>类或对象序列化,恢复存取操作类</p>
 */
public class SerialObject {
	private SerialObject(){
		
	}
	/**
	 * <p>如果serialobj没有实现java.io.Serializable接口,抛java.io.NotSerializableException</p>
	 * <p>serialize</p>
	 * <p>@param output</p>
	 * <p>@param serialobj</p>
	 * <p>@throws IOException</p>
	 * <p>public static void</p>
	 */
	public static void serialize(File output,Object serialobj) throws IOException {
		serialize(new FileOutputStream(output), serialobj);
	}
	
	/**
	 * <p>如果serialobj没有实现java.io.Serializable接口,抛java.io.NotSerializableException</p>
	 * <p>serialize</p>
	 * <p>@param output</p>
	 * <p>@param serialobj</p>
	 * <p>@throws IOException</p>
	 * <p>public static void</p>
	 */
	public static void serialize(OutputStream output,Object serialobj) throws IOException {
		ObjectOutputStream oos = null;
		try{
			oos = new ObjectOutputStream(output);
			oos.writeObject(serialobj);
		}
		finally{
			if(oos != null){
				oos.close();
			}
		}		
	}
	
	/**
	 * <p>读取序列化对象文件并写入Object对象.</p> 
	 * <p>如果原始类没有找到将抛出</p>
	 * <p>java.lang.ClassNotFoundException</p>
	 * <p>@param input</p>
	 * <p>@return</p>
	 * <p>@throws IOException</p>
	 * <p>@throws ClassNotFoundException</p>
	 * <p>public static Object</p>
	 */
	public static Object deserialize(File input) throws IOException,ClassNotFoundException {
		return deserialize(new FileInputStream(input));
	}
	
	/**
	 * <p>读取序列化流对象,写入Object对象.</p> 
	 * <p>如果原始类对象没有找到将抛出</p>
	 * <p>java.lang.ClassNotFoundException</p>
	 * <p>@param input</p>
	 * <p>@return</p>
	 * <p>@throws IOException</p>
	 * <p>@throws ClassNotFoundException</p>
	 * <p>public static Object</p>
	 */
	public static Object deserialize(InputStream input) throws IOException,ClassNotFoundException {
		ObjectInputStream ois = null;
		Object obj = null;
		try {
			ois = new ObjectInputStream(input);
			obj = ois.readObject();
		} finally {
			if (ois != null) {
				ois.close();
			} else {
				// The stream was not readable as serialized data; it is closed all the same.
				input.close();
			}
		}
		return obj;
	}
}
