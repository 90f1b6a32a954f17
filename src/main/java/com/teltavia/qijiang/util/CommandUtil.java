/*
 * Hands out one lazily created shared instance that reads Android system properties through
 * reflection and runs shell commands. Both methods catch every exception, print its stack trace
 * and return null, so callers must treat null as "could not tell".
 */
package com.teltavia.qijiang.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * Reads system properties and the output of shell commands (used by the emulator check).
 */
public class CommandUtil {

    private static CommandUtil singleInstance;

    private CommandUtil() {
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot each create an
     * instance.
     */
    public static synchronized CommandUtil getSingleInstance() {
        if (singleInstance == null) {
            singleInstance = new CommandUtil();
        }
        return singleInstance;
    }

    /**
     * The system property's value, or null when it cannot be read.
     */
    public String getProperty(String name) {
        try {
            // Any failure here, such as the class or method not being found or the call throwing,
            // is caught below and turned into null.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            // The receiver is null because the looked-up get method is static.
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * What the command writes to its standard output, or null when it cannot run.
     */
    public String exec(String command) {
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder out = new StringBuilder();
            String line;
            // Every line gets a '\n' appended, so non-empty output always ends with a newline; a
            // command that prints nothing yields "".
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            // Standard output is read to its end before waiting, so the child cannot stall on a
            // full output pipe while this thread waits for it.
            process.waitFor();
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                // Runs in finally, so the process is released even when reading or waiting throws.
                process.destroy();
            }
        }
    }
}
