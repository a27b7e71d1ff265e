/*
 * Holds a public list of entries. PsyTestQuestion is an inner, non-static class, so each entry
 * needs an enclosing PsyTestQuestionList instance.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class PsyTestQuestionList extends BaseData{
	public List<PsyTestQuestion> data;
	
	public class PsyTestQuestion{
		public String H5_URL;// 测试链接
		public String ID;
		public String PIC;// 图片
		public String PIC2;
		public String TEST_AMOUNT;// 测试人数
		public String TITLE;// 文章标题
	}
}
