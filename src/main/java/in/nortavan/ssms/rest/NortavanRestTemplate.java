/*
 * Builds Spring RestTemplate instances for the school server. One shared instance holds the user
 * name, password, host and port. Each getRestTemplate call creates a fresh RestTemplate with the
 * custom error handler, an Apache HttpClient request factory and JSON, string and optional form
 * converters. getInstance overwrites the credentials on every call, and init must set the host
 * before any template is built, because makeRequest reads hostName. The credentials are registered
 * with HttpClient for that host and port. Hosts starting with 192.168 also get a Basic
 * Authorization header added to every request.
 */
package in.nortavan.ssms.rest;

import android.content.Context;

import java.io.IOException;
import java.util.Collections;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.client.DefaultHttpClient;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.support.Base64;
import org.springframework.web.client.RestTemplate;

public class NortavanRestTemplate {

	private String password;
	private String userName;

	private String hostName;
	private int portNo;

	/**
	 * Created lazily on the first getInstance call and reused after that.
	 */
	private static NortavanRestTemplate restTemplate;

	private NortavanRestTemplate() {

	}

	

	public static NortavanRestTemplate getInstance(String userName, String password) {
		if (restTemplate == null) {
			restTemplate = new NortavanRestTemplate();
		}
		// The credentials are replaced even on an existing instance, so the most recent caller's
		// values apply to every template built afterwards.
		restTemplate.password = password;
		restTemplate.userName = userName;
		return restTemplate;
	}

	

	/**
	 * Must run before makeRequest; otherwise hostName is null and the startsWith check there
	 * throws NullPointerException.
	 */
	public void init(String hostName, int portNo) {

		this.hostName = hostName;
		this.portNo = portNo;
	}

	

	public RestTemplate getRestTemplate(Context context, boolean isFormUrlEncoded) {
		return makeRequest(context, isFormUrlEncoded);
	}

	public RestTemplate getRestTemplate(Context context) {
		return makeRequest(context, false);
	}

	private RestTemplate makeRequest(Context context, boolean isFormUrlEncoded) {

		RestTemplate template = new RestTemplate();
		template.setErrorHandler(new CustomResponseErrorHandeler());
		template.setRequestFactory(new HttpComponentsClientHttpRequestFactory());
		if (isFormUrlEncoded) {
			// These converters are appended after the defaults that the RestTemplate constructor
			// registers, so the earlier converters are consulted first.
			template.getMessageConverters().add(new FormHttpMessageConverter());
		}
		MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter = new MappingJackson2HttpMessageConverter();
		template.getMessageConverters().add(mappingJackson2HttpMessageConverter);
		template.getMessageConverters().add(new StringHttpMessageConverter());

		// Skipped when either credential is null. Otherwise HttpClient supplies the credentials
		// when the given host and port send an authentication challenge in any realm; the cast
		// expects the factory's client to be a DefaultHttpClient.
		if (userName != null && password != null) {
			DefaultHttpClient dHttpClient = (DefaultHttpClient) ((HttpComponentsClientHttpRequestFactory) template
					.getRequestFactory()).getHttpClient();
			dHttpClient.getCredentialsProvider().setCredentials(new AuthScope(hostName, portNo, AuthScope.ANY_REALM),
					new UsernamePasswordCredentials(userName, password));

		}

		// Local network hosts get the Basic auth header sent with every request
		if (hostName.startsWith("192.168")) {
			// The credential is joined as user:password; if either value is null, it contributes
			// the text null.
			setHeaderForLocal(template, userName+":"+password);
		}

		return template;
	}

	private static void setHeaderForLocal(RestTemplate restTemplate, final String credential) {

		final ClientHttpRequestInterceptor interceptor = new ClientHttpRequestInterceptor() {

			@Override
			public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
					throws IOException {

				// For example, the credential ab:cd produces the header value Basic YWI6Y2Q=; the
				// bytes come from the platform default charset.
				request.getHeaders().add("Authorization",
						"Basic " + Base64.encodeBytes(credential.getBytes()));

				return execution.execute(request, body);
			}
		};

		// This replaces any existing interceptor list with the single interceptor.
		restTemplate.setInterceptors(Collections.singletonList(interceptor));
	}
}
