package com.calnenex.storage;

/**
 * One column of a TableBuilder table: its name and SQL type.
 */
public class Column
{
	public enum ColumnType {
		STRING("TEXT"), INTEGER("INTEGER");

		final String sql;

		ColumnType(String sql) {
			this.sql = sql;
		}
	}

	String name;
	ColumnType type;

	public Column(String name, ColumnType type) {
		this.name = name;
		this.type = type;
	}

	/** "name TYPE", as it stands in the CREATE statement. */
	public String getDefinition() {
		return this.name + " " + this.type.sql;
	}
}
