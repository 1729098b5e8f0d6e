/*
 * Models a nested tree: the top level holds systemsource and multisep strings plus a list of
 * QbfwBean, each QbfwBean holds source and system plus a list of MenusBean, and each MenusBean
 * holds an id and a name. Walking it means iterating qbfw, then each entry's menus; either list is
 * null if it was never set.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import java.util.List;

public class JsonLbBean {

    private String systemsource;
    private String multisep;
    private List<QbfwBean> qbfw;

    public String getSystemsource() {
        return systemsource;
    }

    public String getMultisep() {
        return multisep;
    }

    public List<QbfwBean> getQbfw() {
        return qbfw;
    }

    public void setSystemsource(String systemsource) {
        this.systemsource = systemsource;
    }

    public void setMultisep(String multisep) {
        this.multisep = multisep;
    }

    public void setQbfw(List<QbfwBean> qbfw) {
        this.qbfw = qbfw;
    }

    /**
     * One entry of qbfw, grouping its menus under a source and system pair.
     */
    public static class QbfwBean {

        private String source;
        private String system;
        private List<MenusBean> menus;

        public String getSource() {
            return source;
        }

        public String getSystem() {
            return system;
        }

        public List<MenusBean> getMenus() {
            return menus;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public void setMenus(List<MenusBean> menus) {
            this.menus = menus;
        }

        /**
         * Leaf of the tree; both strings start null.
         */
        public static class MenusBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
