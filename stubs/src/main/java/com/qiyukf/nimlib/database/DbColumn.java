/**
 * Stand-in for Qiyu Unicorn's nimlib (com.qiyukf.nimlib.database): the schema of a table handed to
 * DatabaseBase.execute. The app only passes it through, so it carries nothing.
 */
package com.qiyukf.nimlib.database;

public class DbColumn {
}
