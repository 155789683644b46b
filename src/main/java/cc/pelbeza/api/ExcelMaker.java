package cc.pelbeza.api;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import cc.pelbeza.annotation.EnableExcelMaker;
import cc.pelbeza.annotation.ExcelField;
import cc.pelbeza.annotation.ExcelTitle;
import cc.pelbeza.exception.NoEnableExcelMakerException;
import cc.pelbeza.exception.NoHeaderException;

/**
  * 按注解在对象与Excel之间导入导出
 */
public class ExcelMaker {

	/**
	 * 把数据按注解导出为Excel,由调用方写出
	 */
	public static <T> Workbook exportExcel(List<T> data, Class<T> type) throws Exception {
		List<Field> fields = excelFields(type);
		Workbook workbook = new XSSFWorkbook();
		ExcelTitle title = type.getAnnotation(ExcelTitle.class);
		Sheet sheet = title == null ? workbook.createSheet() : workbook.createSheet(title.value());
		for (Field field : fields) {
			ExcelField excelField = field.getAnnotation(ExcelField.class);
			int column = excelField.position();
			CellUtil.createCell(CellUtil.getRow(0, sheet), column, excelField.name());
			if (excelField.width() != -1) {
				sheet.setColumnWidth(column, excelField.width() * 256);
			}
			String[] values = new String[data.size()];
			for (int i = 0; i < values.length; i++) {
				values[i] = Objects.toString(field.get(data.get(i)), "");
				CellUtil.createCell(CellUtil.getRow(i + 1, sheet), column, values[i]);
			}
			for (int start = 0, end = 1; excelField.merge() && end <= values.length; end++) {
				if (end == values.length || !values[end].equals(values[start])) {
					if (end - start > 1) {
						sheet.addMergedRegion(new CellRangeAddress(start + 1, end, column, column));
					}
					start = end;
				}
			}
		}
		return workbook;
	}

	/**
	 * 校验类并返回其ExcelField字段
	 */
	private static List<Field> excelFields(Class<?> type) throws NoEnableExcelMakerException, NoHeaderException {
		if (!type.isAnnotationPresent(EnableExcelMaker.class)) {
			throw new NoEnableExcelMakerException(type.getName());
		}
		List<Field> fields = new ArrayList<>();
		for (Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(ExcelField.class)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		if (fields.isEmpty()) {
			throw new NoHeaderException(type.getName());
		}
		return fields;
	}
}
