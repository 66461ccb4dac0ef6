/*
 * Abstract base for builders that each return one XML-style fragment, using the Context given at
 * construction.
 */
package com.lanvevik.atlas.system;

import android.content.Context;

public abstract class IInfoBuilder {
	
	protected Context context;
	
	public IInfoBuilder(Context context){
		this.context = context;
	}
	
	public abstract String getInfo();
	
}
