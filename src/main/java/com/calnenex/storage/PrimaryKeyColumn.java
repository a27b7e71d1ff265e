package com.calnenex.storage;

/**
 * An INTEGER column that can be the table's primary key and autoincrement.
 */
public class PrimaryKeyColumn extends Column
{
	public boolean primaryKey;
	public boolean autoIncrement;

	public PrimaryKeyColumn(String name) {
		super(name, ColumnType.INTEGER);
	}

	@Override
	public String getDefinition() {
		String sql = super.getDefinition();
		if (this.primaryKey)
			sql = sql + " PRIMARY KEY";
		if (this.autoIncrement)
			sql = sql + " AUTOINCREMENT";
		return sql;
	}
}
