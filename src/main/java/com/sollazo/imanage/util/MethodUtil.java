/*
 * Resolves dotted property paths against objects by reflection, turning each path segment into a
 * public getter or setter name and calling it. invokeGet walks the whole chain through getters.
 * invokeSet walks every segment but the last through getters, then calls the matching setter on
 * the object it reached. Both end in the invoke overloads, which look a method up through
 * getMethod by exact parameter classes.
 */
package com.sollazo.imanage.util;

import java.lang.reflect.Method;

public class MethodUtil {
	
	/**
	 * Example: "itemID" becomes "ItemID", which callers prefix with get or set. The first
	 * character must exist, so an empty string throws.
	 */
	public static final String upperCaseFirstChar(String str){
		char firstChar = str.charAt(0);
		return str.replaceFirst(String.valueOf(firstChar), String.valueOf(Character.toUpperCase(firstChar)));
	}
	
	/**
	 * Example: invokeGet(orderType,"orderXXXDef.itemID")
	 * return Object
	 * */
	public static final Object invokeGet(Object outObj,String methodChain) throws Exception {
	    // The empty argument array makes every step look up a no-argument getter. Example:
	    // "order.itemID" calls getOrder() on outObj, then getItemID() on that result.
	    Object parameters[] = new Object[]{};
	    String methods[] = methodChain.split("(\\.)");
		Object result = outObj;
		for(int i = 0;i < methods.length;i ++) {
            result =  invoke(result,"get"+upperCaseFirstChar(methods[i].trim()),parameters);
		}
		return result;
	}
	
	public static final Object invoke(Object outObj,String methodName,Object[] params) throws Exception {
		// Parameter types come from each argument's runtime class, so a null argument throws here,
		// and a primitive parameter is not matched by its boxed argument.
		Class<?>[] parameterTypes = new Class[params.length];
        for(int i=0;i<parameterTypes.length;i++) {
            parameterTypes[i] = params[i].getClass();
        }
        return invoke(outObj,methodName, parameterTypes,params);
	}
	
	public static final Object invoke(Object outObj,String methodName,Class<?>[] parameterTypes,Object[] params) throws Exception {
		Method method = outObj.getClass().getMethod(methodName,parameterTypes);
        return  method.invoke(outObj,params);
	}
	
	public static final Object invokeSet(Object outObj,String methodChain,Object[] parameters) throws Exception {
	    String methods[] = methodChain.split("(\\.)");
		Object parent = outObj;
		for(int i = 0;i < methods.length - 1;i ++) {
            parent =  invoke(parent,"get"+upperCaseFirstChar(methods[i]),new Object[]{});
		}
		// A null argument leaves its slot in parameterTypes null, and such a slot cannot be
		// matched by getMethod, so that case goes to the name-based search below.
		boolean isValid = true;
		
		String methodName = "set"+upperCaseFirstChar(methods[methods.length - 1].trim());
		Class<?>[] parameterTypes = new Class<?>[parameters.length];
		for(int i = 0; i < parameterTypes.length; i++ ){
			if(parameters[i] == null){
				isValid = false;
			}else{
				parameterTypes[i] = parameters[i].getClass();
			}
		}
		if(isValid){
			return invoke(parent,methodName,parameterTypes,parameters);
		}else{
			Method method = null;
			Method[] mArrs = parent.getClass().getMethods();
			if(mArrs !=null) {
				// Takes the first public method with the setter's name, so any overload listed
				// after it is never tried.
				for(int i = 0; i < mArrs.length; i++) {
					if(methodName.equals(mArrs[i].getName())){
						method = mArrs[i];
						break;
					}
				}
				
				if(method != null){
					isValid = true;
					// A null slot accepts any declared type; other slots must equal the declared
					// type exactly, and a method declaring more parameters than were passed is
					// rejected with a null result.
					for( int i = 0; i < method.getParameterTypes().length; i++){
						if(	i >= parameterTypes.length || 
							(parameterTypes[i] != null && !method.getParameterTypes()[i].equals(parameterTypes[i]))
						){
							isValid = false;
							break;
						}
					}
					if(isValid){
						return method.invoke(parent,parameters);
					}else{
						return null;
					}
				}else{
					return null;
				}
			} else {
				return null;
			}
		}
	}

}
