/*
 * Holds two shared integer constants as static final fields.
 */
package com.weldanor.utils;

public class Constants {
    public static final int SIZE = 363;
    public static final int TIMEOUT = 120000;
}
