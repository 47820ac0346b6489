package com.java.commons.encrypt;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class DigitalSignature {
	
	private DigitalSignature(){}
	
	/**
	 * Generates a new DSA key pair. The generator seeds itself and is not seeded with input, so
	 * the private key cannot be rebuilt from the string; each call gives another pair.
	 * @param input
	 * @return keypair[public,private]
	 * @throws NoSuchAlgorithmException
	 */
	public static byte[][] getKeyPair(String input) throws NoSuchAlgorithmException{
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("DSA");
		SecureRandom secrand = new SecureRandom();
		kpg.initialize(1024, secrand);
		KeyPair keys = kpg.generateKeyPair(); 
		PublicKey pubkey = keys.getPublic(); 
		PrivateKey prikey = keys.getPrivate();
		return new byte[][]{pubkey.getEncoded(),prikey.getEncoded()} ;
	}
	
	/**
	 * 通过私钥获得签字
	 * @param input
	 * @param privatekey
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws InvalidKeyException
	 * @throws SignatureException
	 */
	public static byte[] getSignature(String input, byte[] privatekey) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, SignatureException {
		PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(privatekey); 
		KeyFactory keyfactory = KeyFactory.getInstance("DSA");
		PrivateKey bobPrikey = keyfactory.generatePrivate(priPKCS8);
		Signature signet = Signature.getInstance("DSA");		
		signet.initSign(bobPrikey); 
		signet.update(input.getBytes());
		return signet.sign(); 
	}
	
	/**
	 * 通过公钥校验签字
	 * @param input
	 * @param signature
	 * @param publickey
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws InvalidKeyException
	 * @throws SignatureException
	 */
	public static boolean validate(String input, byte[] signature, byte[] publickey) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, SignatureException{
		X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(publickey); 
		KeyFactory keyfactory = KeyFactory.getInstance("DSA");		 
		PublicKey bobPubKey = keyfactory.generatePublic(bobPubKeySpec); 
		Signature signetcheck = Signature.getInstance("DSA");		
		signetcheck.initVerify(bobPubKey); 
		signetcheck.update(input.getBytes());
		return signetcheck.verify(signature); 
	}
	
	
	
	public static void main(String[] args) throws Exception{
		String str = "aaaaaaaaaaaaaaaaaaaaaaaa";
		byte[][] keypair = getKeyPair(str);
		byte[] publickey = keypair[0];
		byte[] privatekey = keypair[1];
		
		byte[] signature = getSignature(str,privatekey);	
		boolean validate = validate(str,signature,publickey);
		System.out.println(validate);
	}

}
