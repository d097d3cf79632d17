/*
 * Holds the reply to a login call as a single string under the key LoginResult. The class does not
 * interpret it, so callers read getLoginResult and decide what the text means.
 */
package in.nortavan.ssms.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Login implements Serializable {

private String loginResult;

/**
* No args constructor for use in serialization
* 
*/
public Login() {
}

@JsonProperty("LoginResult")
public String getLoginResult() {
return loginResult;
}

@JsonProperty("LoginResult")
public void setLoginResult(String loginResult) {
this.loginResult = loginResult;
}

}
