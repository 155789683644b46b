package cc.pelbeza.api;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import cc.pelbeza.annotation.EnableExcelMaker;
import cc.pelbeza.annotation.ExcelField;
import cc.pelbeza.annotation.ExcelTitle;
import cc.pelbeza.annotation.LineNumber;
import cc.pelbeza.annotation.MappingSheetName;
import cc.pelbeza.exception.NoEnableExcelMakerException;

public class ExcelMakerTest {

	@EnableExcelMaker
	@ExcelTitle("用户")
	public static class User {
		@ExcelField(position = 0, name = "组", width = 20, merge = true)
		private String group;
		@ExcelField(position = 1, name = "年龄")
		private int age;
		@LineNumber
		private int line;
		@MappingSheetName
		private String sheet;

		public User() {}

		User(String group, int age) {
			this.group = group;
			this.age = age;
		}
	}

	@Test
	public void exportExcel() throws Exception {
		Sheet sheet = ExcelMaker.exportExcel(Arrays.asList(new User("A", 1), new User("A", 2), new User("B", 3)), User.class).getSheetAt(0);
		assertEquals("用户", sheet.getSheetName());
		assertEquals("年龄", sheet.getRow(0).getCell(1).getStringCellValue());
		assertEquals(20 * 256, sheet.getColumnWidth(0));
		assertEquals(1, sheet.getNumMergedRegions());
		assertEquals("A2:A3", sheet.getMergedRegion(0).formatAsString());
	}

	@Test(expected = NoEnableExcelMakerException.class)
	public void exportRefusesUnmarkedClass() throws Exception {
		ExcelMaker.exportExcel(Arrays.asList(), Object.class);
	}
}
