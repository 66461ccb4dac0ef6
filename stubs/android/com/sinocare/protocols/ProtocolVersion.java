// Stand-in for the Sinocare SDK's protocol choice (com.sinocare.protocols.ProtocolVersion), written from its
// caller UploadBloodSugarFragment, which always connects with WL_1.
package com.sinocare.protocols;

public enum ProtocolVersion {
    WL_1
}
