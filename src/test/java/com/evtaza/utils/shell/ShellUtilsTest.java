/*
 * Runs real shell commands through ShellUtils.exec and checks the CommandResult. The exit code
 * goes in result, and standard output lines go in successMsg, joined by newlines with no trailing
 * one. Standard error goes in errorMsg, and each message is empty when nothing was written.
 */
package com.evtaza.utils.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShellUtilsTest {

    @Test
    public void succeedingCommandGivesZeroAndItsOutput() {
        ShellUtils.CommandResult result = ShellUtils.exec("echo one; echo two");

        assertEquals(0, result.result);
        assertEquals("one\ntwo", result.successMsg);
        assertEquals("", result.errorMsg);
    }

    @Test
    public void failingCommandGivesItsExitCodeAndErrorText() {
        ShellUtils.CommandResult result = ShellUtils.exec("ls /no/such/dir");

        assertNotEquals(0, result.result);
        assertEquals("", result.successMsg);
        // The error text is passed as the assertion message, so a failure shows what the shell
        // actually printed.
        assertTrue(result.errorMsg, result.errorMsg.contains("/no/such/dir"));
    }
}
