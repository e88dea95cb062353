/*
 * Wraps one TestDataClassifyData that pairs a terms list (term_id and name) with an article list
 * whose entries carry the same six String fields as TestDataBean.TestData. All three nested
 * classes are inner and non-static, so each needs an enclosing TestDataClassifyBean to be
 * constructed. None of them converts or checks its values.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TestDataClassifyBean extends BaseBean implements Serializable {

    private TestDataClassifyData data;

    public TestDataClassifyData getData() {
        return data;
    }

    public void setData(TestDataClassifyData data) {
        this.data = data;
    }

    public class TestDataClassifyData implements Serializable {
        /**
         * terms and article are independent lists. Nothing links an article to a term, and either
         * list can be null until set.
         */
        private List<TermsBean> terms;
        private List<ArticleBean> article;

        public List<TermsBean> getTerms() {
            return terms;
        }

        public void setTerms(List<TermsBean> terms) {
            this.terms = terms;
        }

        public List<ArticleBean> getArticle() {
            return article;
        }

        public void setArticle(List<ArticleBean> article) {
            this.article = article;
        }
    }

    /**
     * Declared at the outer level rather than inside TestDataClassifyData, so it is referenced as
     * TestDataClassifyBean.TermsBean.
     */
    public class TermsBean implements Serializable {

        private String term_id;
        private String name;

        public void setTerm_id(String term_id) {
            this.term_id = term_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTerm_id() {
            return term_id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same fields as TestDataBean.TestData but a separate type, so converting between the two
     * needs a field-by-field copy.
     */
    public class ArticleBean  implements Serializable {

        private String post_date;
        private String post_title;
        private String post_excerpt;
        private String post_ip_num;
        private String image;
        private String b_id;

        public void setPost_date(String post_date) {
            this.post_date = post_date;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public void setPost_excerpt(String post_excerpt) {
            this.post_excerpt = post_excerpt;
        }

        public void setPost_ip_num(String post_ip_num) {
            this.post_ip_num = post_ip_num;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setB_id(String b_id) {
            this.b_id = b_id;
        }

        public String getPost_date() {
            return post_date;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public String getPost_ip_num() {
            return post_ip_num;
        }

        public String getImage() {
            return image;
        }

        public String getB_id() {
            return b_id;
        }
    }
}
