/*
 * Generic contract that converts a value of type T into an XLocation.
 */
package com.ralvalor.lbs.transform;

import com.ralvalor.lbs.location.XLocation;

public interface ITransformer<T> {
	
	XLocation transform(T t);
	
}
