/*
 * Holder for home-page types; the outer class has no fields of its own and only nests
 * ArticleSubCategoryBean. That bean is a mutable record of id, name, category_id and position, and
 * category_id can be set but not read back.
 */
package com.landelin.ygtool.model.qualityline;

import java.io.Serializable;

/**
 * 首页数据
 */
public class IndexDataModel implements Serializable {

    /**
     * 文章子分类（装修课堂）
     */
    public static class ArticleSubCategoryBean implements Serializable {
        private String id;
        private String name;
        private String category_id;
        /**
         * Kept as text, so comparing two positions as strings puts "10" before "9"; numeric
         * ordering needs parsing first.
         */
        private String position;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
