/*
 * Holds the outcome of ActionLoader.loadAction: the page URL, the vendor key stored as
 * redirectUrl, and the parameters. Unset values stay empty rather than null, and getUrl returns
 * the same field as getPageUrl.
 */
package app.http;

import java.util.HashMap;
import java.util.Map;

public class ActionResult {
	private Map<String,String> params = new HashMap<String, String>();
	private String pageUrl = "";
	private String redirectUrl = "";
	public String getRedirectUrl(){
		return this.redirectUrl;
	}
	public Map<String,String> getParams(){
		return this.params;
	}
	public String getPageUrl(){
		return this.pageUrl;
	}
	public String getUrl(){
		return this.pageUrl;
	}
	// The vendor key that ActionLoader stores as the redirect key; HttpRequest signs with it.
	public String getZlPar(){
		return this.redirectUrl;
	}
	public void setRedirectUrl(String url){
		this.redirectUrl = url;
	}
	public void setParams(Map<String,String> params){
		this.params = params;
	}
	public void setPageUrl(String url){
		this.pageUrl = url;
	}
}
