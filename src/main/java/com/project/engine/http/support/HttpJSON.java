/*
 * Reads the response body as text and, when a result type is given, turns it into an object of
 * that type through the JSON helper; otherwise it returns the string.
 */
package com.project.engine.http.support;

import com.java.json.JSON;
import com.project.engine.http.HttpType;
import com.project.framework.util.CommonUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpJSON extends AbstractHttp{

	@Override
	public HttpType getHttpType() {
		return HttpType.TYPE_JSON;
	}

	@Override
	protected Object processResult(HttpResponse response, Class<?> resultType,
			String charset) throws Exception {
		HttpEntity entity = response.getEntity();
		// An empty charset argument falls back to the charset declared by the response entity.
		charset = CommonUtils.isEmpty(charset)?EntityUtils.getContentCharSet(entity):charset;
		String result = EntityUtils.toString(entity, charset);
		result = result==null?"":result;
		return resultType!=null?JSON.toObject(result, resultType):result;
	}
	
}
