package com.welrevan.hljk.general.entity;

/**
 * 健康学堂分类 (api/v1/health-school-category); no caller reads its fields.
 */
public class SchoolClassifyInfo {
}
