/*
 * Checks Encrypt's reversible string and stream ciphers, its digests and int-array text helpers,
 * and signing with DigitalSignature.
 */
package com.java.commons.encrypt;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import org.junit.Test;

public class EncryptTest {

	@Test
	public void stringsRoundTripAtEachSize() {
		String[] inputs = { "abc", "abcdefghij", "0123456789abcdefghijklmnopqrstuvwxyz !~" };
		// Expected units: 3 and 10 characters give 16 and 32, and 39 characters give 78. Each unit
		// yields six output characters.
		int[] sizes = { 16, 32, inputs[2].length() * 2 };
		for (int i = 0; i < inputs.length; i++) {
			String code = Encrypt.encrypt(inputs[i]);
			assertEquals(sizes[i] * 6, code.length());
			assertEquals(inputs[i], Encrypt.decrypt(code));
		}
	}

	@Test
	public void streamsRoundTripEveryByte() throws Exception {
		byte[] all = new byte[256];
		for (int i = 0; i < all.length; i++) {
			all[i] = (byte) i;
		}
		ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
		Encrypt.encrypt(new ByteArrayInputStream(all), encrypted);
		// The output must differ from the input, and decrypting it must restore all 256 byte
		// values.
		assertFalse(java.util.Arrays.equals(all, encrypted.toByteArray()));
		ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
		Encrypt.decrypt(new ByteArrayInputStream(encrypted.toByteArray()), decrypted);
		assertArrayEquals(all, decrypted.toByteArray());
	}

	@Test
	public void digestsAndIntArrays() throws Exception {
		// %032x keeps the leading zeros of the 16-byte MD5 digest. SHA gives 20 bytes.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", String.format("%032x", new BigInteger(1, Encrypt.encryptByMD5("abc"))));
		assertEquals(20, Encrypt.encryptBySHA("abc").length);
		assertEquals("1,-2,3", Encrypt.toString(new int[] { 1, -2, 3 }));
		assertArrayEquals(new int[] { 1, -2, 3 }, Encrypt.toArray("1;-2;3", ';'));
	}

	@Test
	public void signatureValidatesOnlyTheSignedText() throws Exception {
		byte[][] keys = DigitalSignature.getKeyPair("seed");
		// keys[1] signs and keys[0] verifies, and changing one letter makes verification fail.
		byte[] signature = DigitalSignature.getSignature("text", keys[1]);
		assertTrue(DigitalSignature.validate("text", signature, keys[0]));
		assertFalse(DigitalSignature.validate("texT", signature, keys[0]));
	}
}
