// Stand-in for the PhonePe SDK's server error: its code.
package b2bresponse;

public class ResponseError {
    public String code;
}
