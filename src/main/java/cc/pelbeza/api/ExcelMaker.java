/*
 * Exports a list of annotated beans to one XLSX sheet, and imports .xls/.xlsx workbooks back into
 * beans that are handed to a prepare/commit/rollback action. Both paths first call fields(), which
 * requires the class marker annotation and at least one ExcelField, and makes every declared field
 * accessible. Export writes headers in row 0 and data from row 1, optionally merging runs of equal
 * text in a column. Import skips each sheet's first row and converts each cell's formatted text to
 * the field's type. Rollback runs whenever commit does not return true.
 */
package cc.pelbeza.api;

import java.io.InputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import cc.pelbeza.annotation.EnableExcelMaker;
import cc.pelbeza.annotation.ExcelField;
import cc.pelbeza.annotation.ExcelTitle;
import cc.pelbeza.annotation.LineNumber;
import cc.pelbeza.annotation.MappingSheetName;
import cc.pelbeza.exception.FileTypeErrorException;
import cc.pelbeza.exception.NoEnableExcelMakerException;
import cc.pelbeza.exception.NoHeaderException;
import cc.pelbeza.pojo.ActionContext;

/**
  * 按注解导入导出Excel
 */
public class ExcelMaker {

	/**
	 * 导出为Excel
	 */
	public static <T> Workbook exportExcel(List<T> data, Class<T> type) throws Exception {
		Workbook workbook = new XSSFWorkbook();
		ExcelTitle title = type.getAnnotation(ExcelTitle.class);
		// Without an ExcelTitle the workbook picks a default sheet name.
		Sheet sheet = title == null ? workbook.createSheet() : workbook.createSheet(title.value());
		for (Field field : fields(type)) {
			ExcelField excelField = field.getAnnotation(ExcelField.class);
			if (excelField == null) {
				continue;
			}
			int column = excelField.position();
			// The header goes into row 0 at the annotated position, so data rows are shifted down
			// by one.
			CellUtil.createCell(CellUtil.getRow(0, sheet), column, excelField.name());
			if (excelField.width() != -1) {
				// POI measures column width in 1/256 of a character, so a width of 20 becomes
				// 5120.
				sheet.setColumnWidth(column, excelField.width() * 256);
			}
			String[] values = new String[data.size()];
			for (int i = 0; i < values.length; i++) {
				// Null values become "" so the equals comparison in the merge loop never meets
				// null.
				values[i] = Objects.toString(field.get(data.get(i)), "");
				CellUtil.createCell(CellUtil.getRow(i + 1, sheet), column, values[i]);
			}
			// Each pass extends end over the run equal to values[start]. For A, A, B, the first
			// pass gives end 2 and merges sheet rows 1 to 2 (A2:A3); the next pass starts at 2 and
			// ends at 3, a single row, so nothing is merged.
			for (int start = 0, end = 0; excelField.merge() && start < values.length; start = end) {
				while (end < values.length && values[end].equals(values[start])) {
					end++;
				}
				if (end - start > 1) {
					sheet.addMergedRegion(new CellRangeAddress(start + 1, end, column, column));
				}
			}
		}
		return workbook;
	}

	/**
	 * 导入Excel交给action处理
	 */
	public static <T> boolean importExcel(String fileName, InputStream in, Class<T> type, DataHandleAction<T> action) throws Exception {
		Field[] fields = fields(type);
		// The name must end in .xls or .xlsx; this check runs after fields(), so annotation errors
		// are reported first.
		if (!fileName.matches(".*\\.xlsx?")) {
			throw new FileTypeErrorException(fileName);
		}
		List<T> data = new ArrayList<>();
		DataFormatter formatter = new DataFormatter();
		for (Sheet sheet : WorkbookFactory.create(in)) {
			for (Row row : sheet) {
				// The first row of every sheet is treated as a header; all sheets are read into
				// one list.
				if (row.getRowNum() == sheet.getFirstRowNum()) {
					continue;
				}
				// A no-argument constructor is needed for each row.
				T item = type.getDeclaredConstructor().newInstance();
				for (Field field : fields) {
					ExcelField excelField = field.getAnnotation(ExcelField.class);
					if (excelField != null) {
						field.set(item, ConvertUtils.convert(formatter.formatCellValue(row.getCell(excelField.position())), field.getType()));
					} else if (field.isAnnotationPresent(LineNumber.class)) {
						field.set(item, row.getRowNum() + 1);
					} else if (field.isAnnotationPresent(MappingSheetName.class)) {
						field.set(item, sheet.getSheetName());
					}
				}
				data.add(item);
			}
		}
		ActionContext<T> context = new ActionContext<>(data);
		boolean committed = false;
		try {
			action.prepare(context);
			// Assigning inside the return lets the finally block see whether commit succeeded.
			return committed = action.commit(context);
		} finally {
			if (!committed) {
				// This also runs when prepare or commit throws, and the exception still
				// propagates.
				action.rollback(context);
			}
		}
	}

	private static Field[] fields(Class<?> type) throws Exception {
		if (!type.isAnnotationPresent(EnableExcelMaker.class)) {
			throw new NoEnableExcelMakerException(type.getName());
		}
		Field[] fields = type.getDeclaredFields();
		// Makes private fields readable and writable by the get and set calls above.
		AccessibleObject.setAccessible(fields, true);
		for (Field field : fields) {
			if (field.isAnnotationPresent(ExcelField.class)) {
				// All declared fields are returned, not just ExcelField ones, so import can also
				// fill LineNumber and MappingSheetName fields.
				return fields;
			}
		}
		throw new NoHeaderException(type.getName());
	}
}
