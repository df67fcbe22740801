/*
 * Plain holder for a timestamp, challenge, code digest and nonce, all public and mutable, each set
 * once by the constructor.
 */
package app.model.phone;

public class PhoneCredentials {
    public int timeStamp;
    public String challenge;
    public String codeDigest;

    public int nonce;


    public PhoneCredentials(int timeStamp, String challenge, String codeDigest, int nonce) {
        this.timeStamp = timeStamp;
        this.challenge = challenge;
        this.codeDigest = codeDigest;
        this.nonce = nonce;
    }
}
