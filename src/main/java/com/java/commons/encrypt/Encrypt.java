/*
 * Provides three reversible text and byte scramblings built only on arithmetic, plus MD5/SHA
 * digests and small array helpers. For strings, encrypt spreads the characters among random filler
 * values, chains neighbouring values together and writes each one as a six-character block through
 * a fixed sequence of radix conversions; decrypt runs those steps in reverse order. For bytes, the
 * stream methods pass each byte through the encoding(int) and decoding(int) digit shuffle. The
 * file and stream overloads all reach the InputStream/OutputStream versions, which close both
 * streams when they finish.
 */
package com.java.commons.encrypt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class Encrypt {
	
	
	private Encrypt(){}
	
	/**
	 * md5加密
	 * @param input
	 * @return
	 * @throws NoSuchAlgorithmException 
	 */
	public static byte[] encryptByMD5(String input) throws NoSuchAlgorithmException{
		MessageDigest md = MessageDigest.getInstance("MD5");
	    return md.digest(input.getBytes());
	}
	
	/**
	 * sha加密
	 * @param input
	 * @return
	 * @throws NoSuchAlgorithmException 
	 */
	public static byte[] encryptBySHA(String input) throws NoSuchAlgorithmException{
		MessageDigest md = MessageDigest.getInstance("SHA");
	    return md.digest(input.getBytes());
	}
	
	/**
	 * 算法加密
	 * @param input
	 * @return
	 */
	public static String encrypt(String input){
		// The target size grows with the input length, e.g. 10 characters give 32 slots and 40
		// characters give 80.
		int encryptsize = 0;
		
		int length = input.length();
		
		if(length < 8) {
			encryptsize = 16;
		}
		else if(length < 16) {
			encryptsize = 32;
		}
		else if(length < 32) {
			encryptsize = 64;
		}else{
			encryptsize = length * 2;
		}
		
		return encrypt(input,encryptsize);
	}
	
	/**
	 * 根据加密因子进行加密 ,当加密因子小于实际字符数时，加密因子无效
	 * @param input
	 * @param encryptsize
	 * @return
	 */
	public static String encrypt(String input,int encryptsize){
		int loopcount = 0;
		char[] chars = input.toCharArray();
		int charscount = chars.length;
		
		short[] shorts = null;
		// When there are fewer characters than slots, padding is added; otherwise the characters
		// are used as they are, so encryptsize never shortens the output.
		if(charscount < encryptsize) {
			
			//创建加密因子
			shorts = new short[encryptsize];
			
			//创建字符分割索引
			int[] charsi = new int[charscount];
			// Picks a distinct random slot for each character, never slot 0, so slot 0 always
			// holds filler; the sort below keeps the characters in their original order.
			for (int i = 0; i < charscount;) {
				int index = (int)(Math.random() * encryptsize);
				if(index == 0 || index == encryptsize) continue;
				
				boolean isused = false;
				for (int j = 0; j < i; j++) {
					if(index == charsi[j]) {
						isused = true;
						break;
					}
				}
				
				if(!isused) {
					charsi[i] = index;
					i++;
				}
			}
			
			//对分隔索引进行排序
			Arrays.sort(charsi);
			
			//对加密因子进行对应循环加密
			for (int i = 0; i < charscount; i++) {
				shorts[charsi[i]] = (short)chars[i];
			}
			
			//对加密因子回填随机数(control asc)
			for (int i = 0; i < encryptsize; i++) {
				// Empty slots get a random value from 0 to 254 outside 32..126, which decrypt
				// drops; any real character outside that range is dropped as well.
				if(shorts[i] <= 0) {
					boolean regen = true;
					while(regen) {
						short index = (short)(Math.random() * 255);
						if(index > 31 && index < 127) continue;
						
						shorts[i] = index;
						regen = false;
					}
				}
			}
		}else{
			
			//初始化加密因子，与原始数据同长
			shorts = new short[charscount];
			for (int i = 0; i < charscount; i++) {
				shorts[i] = (short)chars[i];
			}
		}
		
		//递加操作
		loopcount = shorts.length - 1;
		// Ascending order means each slot adds the still-unchanged next value, e.g. [65,66]
		// becomes [131,66] and then [131,132] after the last slot is doubled.
		for (int i = 0; i < loopcount; i++) {
			shorts[i] += shorts[i + 1];
		}
		shorts[loopcount] *= 2;
		
		
		//对数字进行进制换算
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < shorts.length; i++) {
			String string = String.valueOf(shorts[i]);
			
			//先将数字串按16进制转换为2进制
			string = encoding(string,16,2);
			
			//然后对0和1进行多次encoding
			int cur = 3;
			int next = 10;
			
			for (int j = 0; j < 7; j++) {
				if(j % 2 == 0) {
					string = encoding(string,cur,next);
				}else{
					string = encoding(string,next,cur);
				}
				cur++;
				next++;
			}
			
			//补空
			int length = 6 - string.length();
			// Left-pads with zeros to a fixed width of six, which decrypt relies on to split the
			// code into blocks.
			for (int j = 0; j < length; j++) {
				sb.append("0");
			}
			
			sb.append(string);
		}
		return sb.toString();
	}
	
	/**
	 * 解密由encrypt生成的字符串
	 * @param code
	 * @return
	 */
	public static String decrypt(String code){
		int blockcount = code.length() / 6;
		
		short[] shorts = new short[blockcount];
		
		for (int i = 0; i < shorts.length; i++) {
			String string = code.substring(i * 6,(i * 6 + 6));
			
			int cur = 16;
			// Walks the same radix pairs in reverse, 16 to 9, 8 to 15 and down to 10 to 3, then 2
			// to 16, undoing the chain used in encrypt.
			int next = 9;
			
			for(int j = 0; j < 7; j++){
				if(j % 2 == 0) {
					string = encoding(string,cur,next);
				}else{
					string = encoding(string,next,cur);
				}
				cur--;
				next--;
			}
			
			string = encoding(string, 2, 16);
			shorts[i] = Short.parseShort(string);
		}
		
		//反还回原始字符
		int loopcount = shorts.length - 1;
		// Undoes the chaining from the last slot backwards, so each subtraction uses an already
		// restored value: [131,132] gives 66, then 131-66=65.
		shorts[loopcount] /= 2;
		for (int i = loopcount - 1; i >= 0; i--) {
			shorts[i] -= shorts[i + 1];
		}
		
		//去掉随机字符，获得原始字符
		StringBuffer sb = new StringBuffer();
		for(int i = 0 ; i < blockcount; i++){
			if(shorts[i] > 126 || shorts[i] < 32) continue;
			sb.append((char)shorts[i]);
		}
		return sb.toString();
	}
	
	
	private static String encoding(String s,int sourceradix,int targetradix){
		long val = parseRadix(s,sourceradix);
		return formatRadix(val,targetradix);
	}
	
	private static long parseRadix(String s,int radix){
		
		// Letters map to digit values through -55, so 'A' is 10, and digits through -48.
		char[] chars = s.toUpperCase().toCharArray();
		int length = chars.length;
		int[] index = new int[length];
		
		long number = 0;
		for (int i = 0 ,j = (length - 1); i < length; i++,j--) {
			if(chars[i] > '9') {
				index[j] = chars[i] - 55;
			}else{
				index[j] = chars[i] - 48;
			}
			number += index[j] * power(radix ,(length - 1 - i));
		}
		return number;
	}
	
	private static String formatRadix(long val,int radix){
		String result = "";		
		
			// Builds 64 digits from least to most significant, then drops leading zeros; a value
			// of zero gives "0". Digits above 9 are shifted into letters, so 10 becomes 'A'.
			char[] arr = new char[64];
			for (int i = 0; i < arr.length; i++) {
				arr[i] = (char)(val % radix + 48);
				if(arr[i] > '9') {
					arr[i] += 7;
				}
				val /= radix;
			}
			
			boolean started = false;
			for (int i = arr.length - 1; i >= 0; i--) {
				if(!started && arr[i] > '0') {
					started = true;
				}
				
				if(started) {
					result = new StringBuffer(result).append(arr[i]).toString();
				}
			}
			
			if(result.length() == 0) result = "0";			
		return result;
	}
	
	private static long power(long number , int pow){
		long data = 1;
		for (int i = 0; i < pow; i++) {
			data = data * number;
		}
		return data;
	}
	
	//对格式 xxx 将 x[0]加密受位，x[1,2]倒序，前后各减去100
	private static int encoding(int c){
		// Treats c as three decimal digits xyz. Below 100 it gives 100 plus the two digits
		// swapped, e.g. 57 gives 175; from 101 to 199 it gives 100 minus the swapped digits, e.g.
		// 150 gives 95; from 200 up it keeps the value.
		if(c==100||c==0)return c;
		int x=c/100;
		int y=(c-x*100)/10;
		int z=c%10;
		
		int e = 0;
		if(x==0){
			e = 100+z*10+y;
		}else if(x==1){
			e = 100-(z*10+y);
		}else{
			e=c;
		}
		return e;
	}
	private static int decoding(int c){
		if(c==100||c==0) return c;
		int x=c/100;
		int y=(c-x*100)/10;
		int z=c%10;
		int e = 0;
		// Reverses encoding: 95 becomes 100-95=5, read as digits 0 and 5 and swapped to 150; 175
		// gives 57.
		if(x==0){
			c = 100-c;
			y=(c-x*100)/10;
			z=c%10;
			e=100+z*10+y;
		}else if(x==1){
			e = z*10+y;
		}else{
			e=c;
		}
		return e;
	}
	
	public static byte[] int2byte(int[] src){
		byte[] b=new byte[src.length];
		for (int i = 0; i < src.length; i++) {
			// The narrowing cast keeps only the low 8 bits, e.g. 300 becomes 44.
			b[i] = (byte)src[i];
		}
		return b;
	}
	
	public static short[] int2short(int[] src){
		short[] s=new short[src.length];
		for (int i = 0; i < src.length; i++) {
			s[i] = (short)src[i];
		}
		return s;
	}
	
	public static int[] byte2int(byte[] b){
		int[] s=new int[b.length];
		for (int i = 0; i < b.length; i++) {
			s[i] = (int)b[i];
		}
		return s;
	}
	
	public static int[] short2int(short[] b){
		int[] s=new int[b.length];
		for (int i = 0; i < b.length; i++) {
			s[i] = (int)b[i];
		}
		return s;
	}
	
	public static String toString(int[] src){
		return toString(src,',');
	}
	
	public static String toString(int[] src,char split){
		StringBuffer sb=new StringBuffer();
		for (int i = 0; i < src.length; i++) {
			sb.append(src[i]).append(split);
		}
		// Removes the trailing separator, and is skipped for an empty array.
		if(sb.length()>0)
			sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}
	public static int[] toArray(String arrstring){
		return toArray(arrstring,',');
	}
	public static int[] toArray(String arrstring,char split){
		// Wraps the separator in a character class so that a character such as '.' or '|' is split
		// on literally.
		String[] arr=arrstring.split(new StringBuffer("[").append(split).append("]").toString());
		int[] int_arr=new int[arr.length];
		for (int i = 0; i < arr.length; i++) {
			int_arr[i]=Integer.parseInt(arr[i]);
		}
		return int_arr;
	}
	
	public static void encrypt(File input,File output) throws IOException{
		// The input is closed here too, in case the output file cannot be created.
		InputStream is = new FileInputStream(input);
		try{
			encrypt(is,new FileOutputStream(output));
		}finally{
			is.close();
		}
	}
	
	public static void encrypt(InputStream input,File output) throws IOException{
		encrypt(input,new FileOutputStream(output));
	}
	
	public static void encrypt(File input,OutputStream output) throws IOException{
		encrypt(new FileInputStream(input),output);
	}
	
	public static void encrypt(InputStream input,OutputStream output) throws IOException{
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			bis = new BufferedInputStream(input);
			bos = new BufferedOutputStream(output);
			int b = -1;
			// Each byte read (0 to 255) is encoded, and write keeps the low 8 bits of the result.
			while((b=bis.read())!=-1){
				bos.write(encoding(b));
			}
		} finally{
			if(bis != null) bis.close();
			if(bos != null) bos.close();
		}
	}
	
	public static void decrypt(File input,File output) throws IOException{
		// The input is closed here too, in case the output file cannot be created.
		InputStream is = new FileInputStream(input);
		try{
			decrypt(is,new FileOutputStream(output));
		}finally{
			is.close();
		}
	}
	
	public static void decrypt(InputStream input,File output) throws IOException{
		decrypt(input,new FileOutputStream(output));
	}
	
	public static void decrypt(File input,OutputStream output) throws IOException{
		decrypt(new FileInputStream(input),output);
	}
	
	public static void decrypt(InputStream input,OutputStream output) throws IOException{
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			bis = new BufferedInputStream(input);
			bos = new BufferedOutputStream(output);
			int b = -1;
			while((b=bis.read())!=-1){
				bos.write(decoding(b));
			}
		} finally{
			if(bis != null) bis.close();
			if(bos != null) bos.close();
		}
	}
	
	
	public static void main(String[] args) throws Exception{
		File input = new File("C:\\Documents and Settings\\demo\\桌面\\未命名.JPG");
		File ouput = new File("C:\\Documents and Settings\\demo\\桌面\\未命名1.JPG");
		File deouput = new File("C:\\Documents and Settings\\demo\\桌面\\未命名2.JPG");
		encrypt(input,ouput);
		decrypt(ouput,deouput);
	}
}
