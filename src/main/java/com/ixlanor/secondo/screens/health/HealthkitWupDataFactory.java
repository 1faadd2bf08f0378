/*
 * Builds UniPacket requests that carry one named request object for a given servant and function,
 * using GBK as the default encoding. Access goes through a lazily created singleton that locks on
 * a private empty array, although the public constructor also allows separate instances.
 */
package com.ixlanor.secondo.screens.health;

import com.qq.jce.wup.UniPacket;

public class HealthkitWupDataFactory {
	
	public static final String CHARSET_GBK = "GBK";
    public static final String CHARSET_UFT8 = "UTF8";
    
	private static final byte[] gSyncCode = new byte[0];
    private static volatile HealthkitWupDataFactory INSTANCE = null;
    
    public HealthkitWupDataFactory() {
        
    }
    
    public static HealthkitWupDataFactory getInstance() {
        if (INSTANCE == null)
        {
            synchronized (gSyncCode)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new HealthkitWupDataFactory();
                }
            }
        }
        return INSTANCE;
    }

	public UniPacket createReqUnipackage(String servantName,String funcName,String reqName,Object req)
    {
        // Convenience overload that fixes the charset to GBK.
        return createReqUnipackage(CHARSET_GBK,servantName,funcName,reqName,req);
    }
	
	public UniPacket createReqUnipackage(String charset,String servantName,String funcName,String reqName,Object req){

        // A null request yields null rather than an empty packet, so callers must check the
        // result.
        if (req == null){
            return null;
        }

        UniPacket reqUniPacket = new UniPacket();
        reqUniPacket.setEncodeName(charset);
        reqUniPacket.setServantName(servantName);
        reqUniPacket.setFuncName(funcName);
        reqUniPacket.put(reqName, req);
        
        return reqUniPacket;

    }
}
