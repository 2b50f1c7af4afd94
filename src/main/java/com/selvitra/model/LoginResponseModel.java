/*
 * Models a login response made of a token, an int android_version and a result object. The result
 * object nests user, enterprise, counsellor, config and a list of app info entries. The nested
 * classes are inner, not static, so each instance is bound to an enclosing LoginResponseModel.
 * Code outside must therefore write outer.new ConfigModel() rather than plain new. None of these
 * classes implement Parcelable.
 */
package com.selvitra.model;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;

public class LoginResponseModel extends BaseResponseModel {

  private String token;
  /**
   * Stays 0 until assigned, for example through setAndroid_version.
   */
  private int android_version;
  private LoginResultData resultData;

  public int getAndroid_version() {
    return android_version;
  }

  public LoginResultData getResultData() {
    return resultData;
  }

  public String getToken() {
    return token;
  }

  public void setAndroid_version(int android_version) {
    this.android_version = android_version;
  }

  public void setResultData(LoginResultData resultData) {
    this.resultData = resultData;
  }

  public void setToken(String token) {
    this.token = token;
  }

  /**
   * Two read-only strings: a type and a URL.
   */
  public class AppInfoModel {
    private String type;
    private String URL;

    public String getType() {
      return type;
    }

    public String getURL() {
      return URL;
    }
  }

  /**
   * Wraps only the list of contact tabs; the setter replaces the whole list reference rather than
   * merging into it.
   */
  public class ConfigModel {

    private ArrayList<ContactTabModel> available_contact_tabs;

    public ArrayList<ContactTabModel> getAvailable_contact_tabs() {
      return available_contact_tabs;
    }

    public void setAvailable_contact_tabs(ArrayList<ContactTabModel> available_contact_tabs) {
      this.available_contact_tabs = available_contact_tabs;
    }
  }

  /**
   * An id and value pair with setters for both, so tabs can be built locally as well as read.
   */
  public class ContactTabModel {

    private String tab_id;
    private String tab_value;

    public String getTab_id() {
      return tab_id;
    }

    public String getTab_value() {
      return tab_value;
    }

    public void setTab_id(String tab_id) {
      this.tab_id = tab_id;
    }

    public void setTab_value(String tab_value) {
      this.tab_value = tab_value;
    }
  }

  /**
   * All eleven fields, dob and last_login included, are plain strings that are never parsed, and
   * each has a getter only.
   */
  public class CounsellorModel {

    private String name;
    private String dob;
    private String country_id;
    private String city_id;
    private String last_login;
    private String email;
    private String id;
    private String mobile_no;
    private String batch_id;
    private String pic;
    private String qualification;

    public String getBatch_id() {
      return batch_id;
    }

    public String getCity_id() {
      return city_id;
    }

    public String getCountry_id() {
      return country_id;
    }

    public String getDob() {
      return dob;
    }

    public String getEmail() {
      return email;
    }

    public String getId() {
      return id;
    }

    public String getLast_login() {
      return last_login;
    }

    public String getMobile_no() {
      return mobile_no;
    }

    public String getName() {
      return name;
    }

    public String getPic() {
      return pic;
    }

    public String getQualification() {
      return qualification;
    }
  }

  /**
   * Four read-only strings; help_line_number is kept as text, not as a number.
   */
  public class EnterpriseModel {

    private String logo;
    private String id;
    private String name;
    private String help_line_number;

    public String getHelp_line_number() {
      return help_line_number;
    }

    public String getId() {
      return id;
    }

    public String getLogo() {
      return logo;
    }

    public String getName() {
      return name;
    }
  }

  /**
   * Read-only holder; getAppInfo exposes the app_info field under a different name.
   */
  public class LoginResultData {

    private UserModel user;
    private EnterpriseModel enterprise;
    private CounsellorModel counsellor;
    private ConfigModel config;
    /* The App information.*/
    private ArrayList<AppInfoModel> app_info;

    public ArrayList<AppInfoModel> getAppInfo() {
      return app_info;
    }

    public ConfigModel getConfig() {
      return config;
    }

    public CounsellorModel getCounsellor() {
      return counsellor;
    }

    public EnterpriseModel getEnterprise() {
      return enterprise;
    }

    public UserModel getUser() {
      return user;
    }
  }
}
