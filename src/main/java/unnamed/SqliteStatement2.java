/*
 * Statement contract with text binding, row stepping, column reads by index, reset, and close
 * through AutoCloseable.
 */
package unnamed;

public interface SqliteStatement2 extends AutoCloseable {

	public void bindText(String text);
	
	public boolean stepRow();

	public boolean isDone();
	
	public long getLong(int index);

	public String getString(int index);
	
	public boolean isNull(int index);

	public int getColumnCount();
	
	public String getColumnName(int index);
	
	public void reset();
	
}
