/*
 * Tests an export and an import round trip through an in-memory stream. The test class itself is
 * the import action: it records prepare and rollback calls in a string, and commit returns a value
 * the test sets.
 */
package cc.pelbeza.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import cc.pelbeza.annotation.EnableExcelMaker;
import cc.pelbeza.annotation.ExcelField;
import cc.pelbeza.annotation.ExcelTitle;
import cc.pelbeza.annotation.LineNumber;
import cc.pelbeza.annotation.MappingSheetName;
import cc.pelbeza.exception.FileTypeErrorException;
import cc.pelbeza.exception.NoEnableExcelMakerException;
import cc.pelbeza.pojo.ActionContext;

public class ExcelMakerTest implements DataHandleAction<ExcelMakerTest.User> {

	/**
	 * Accumulates the data lists from prepare and a marker for each rollback.
	 */
	private String calls = "";

	/**
	 * Returned by commit to drive the committed or rolled-back path.
	 */
	private boolean answer;

	@EnableExcelMaker
	@ExcelTitle("用户")
	public static class User {
		@ExcelField(position = 0, name = "组", width = 20, merge = true) private String group;
		@ExcelField(position = 1, name = "年龄") private int age;
		@LineNumber private int line;
		@MappingSheetName private String sheet;

		public User() {}

		User(String group, int age) {
			this.group = group;
			this.age = age;
		}

		public String toString() {
			return group + age + line + sheet;
		}
	}

	@Test
	public void exportExcel() throws Exception {
		Sheet sheet = ExcelMaker.exportExcel(Arrays.asList(new User("A", 1), new User("A", 2), new User("B", 3)), User.class).getSheetAt(0);
		assertEquals("用户", sheet.getSheetName());
		assertEquals("年龄", sheet.getRow(0).getCell(1).toString());
		assertEquals(20 * 256, sheet.getColumnWidth(0));
		// The groups A, A, B merge only the two A cells below the header.
		assertEquals("A2:A3", sheet.getMergedRegion(0).formatAsString());
		// Fails in fields() before the null list is ever touched.
		assertThrows(NoEnableExcelMakerException.class, () -> ExcelMaker.exportExcel(null, Object.class));
	}

	@Test
	public void importExcel() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ExcelMaker.exportExcel(Arrays.asList(new User("A", 1), new User("B", 2)), User.class).write(out);
		for (boolean answer : new boolean[] {true, false}) {
			this.answer = answer;
			// The true run commits; the false run makes commit fail, so rollback is called.
			assertEquals(answer, ExcelMaker.importExcel("a.xlsx", new ByteArrayInputStream(out.toByteArray()), User.class, this));
		}
		// toString joins group, age, line and sheet: "A", 1, sheet row 2 and "用户" give A12用户. Only
		// the second run appends the rollback marker.
		assertEquals("[A12用户, B23用户][A12用户, B23用户] rollback", calls);
		// The .csv name is rejected before the null stream is read.
		assertThrows(FileTypeErrorException.class, () -> ExcelMaker.importExcel("a.csv", null, User.class, this));
	}

	public void prepare(ActionContext<User> context) {
		calls += context.getData();
	}

	public boolean commit(ActionContext<User> context) {
		return answer;
	}

	public boolean rollback(ActionContext<User> context) {
		calls += " rollback";
		return true;
	}
}
