/*
 * Runs CryptoUtil.main with standard output captured and checks its printed lines. The first
 * printed line carries a passwordKey and the second an encryptedPassword, and setting that key
 * lets decrypt recover the input. Decrypt without a key returns an empty string, and main with no
 * arguments prints a usage message instead of a key.
 */
package com.garnolin.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CryptoUtilTest {
	private static String runMain(String... args) {
		// Restored in finally, so later tests print normally even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			CryptoUtil.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void printedKeyDecryptsPrintedPassword() {
		// \R matches any line break, so splitting works on every platform separator.
		String[] lines = runMain("mySecret").split("\\R");
		CryptoUtil util = new CryptoUtil();
		util.setPasswordKey(lines[0].substring("passwordKey:".length()));
		assertEquals("mySecret", util.decrypt(lines[1].substring("encryptedPassword:".length())));
	}

	@Test
	public void errorPaths() {
		String[] lines = runMain("mySecret").split("\\R");
		assertEquals("", new CryptoUtil().decrypt(lines[1].substring("encryptedPassword:".length())));
		String usage = runMain();
		assertTrue(usage.startsWith("请添加参数"));
		assertFalse(usage.contains("passwordKey:"));
	}
}
