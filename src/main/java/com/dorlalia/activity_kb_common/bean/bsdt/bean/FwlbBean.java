/*
 * Carries one entry with system, id, name and isxz strings, all four given to the constructor,
 * plus num, which only setNum fills. toString prints the first four fields and leaves num out.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

public class FwlbBean {
  private String system;
  private String id;
  private String name;
  private String isxz;
  private String num;


  public FwlbBean(String system, String id, String name,String isxz) {
    this.system = system;
    this.id = id;
    this.name = name;
    this.isxz = isxz;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getNum() {
    return num;
  }

  public String getSystem() {
    return system;
  }

  /**
   * Returns the isxz String as it is, not a boolean, despite the is prefix on the method name.
   */
  public String isIsxz() {
    return isxz;
  }

  public void setId(String id) {
    this.id = id;
  }


  public void setIsxz(String isxz) {
    this.isxz = isxz;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNum(String num) {
    this.num = num;
  }

  public void setSystem(String system) {
    this.system = system;
  }

  /**
   * isxz is printed without the quotes the other fields get, and num is omitted.
   */
  @Override
  public String toString() {
    return "FwlbBean{" +
            "system='" + system + '\'' +
            ", id='" + id + '\'' +
            ", name='" + name + '\'' +
            ", isxz=" + isxz +
            '}';
  }
}
