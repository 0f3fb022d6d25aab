/*
 * Holds a host name and port pair, built either directly or by parsing a "host:port" string, and
 * turns it back into that string form. Equality and hashing use both fields.
 */
package atg.endeca.assembler.configuration;

import atg.core.util.BeanUtils;

public class HostAndPort {

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/assembler/configuration/HostAndPort.java#2 $$Change: 1180345 $";

  public String getHostName() {
    return mHostName;
  }

  private String mHostName;

  public int getPort() {
    return mPort;
  }

  private int mPort;

  public HostAndPort(String pHostName, int pPort) {
    mHostName = pHostName;
    mPort = pPort;
  }

  public HostAndPort(String pHostAndPortString) {
    // Splits at the first colon, so "a:b:80" gives host "a" and then fails to parse "b:80" as a
    // port.
    int idxColon = pHostAndPortString.indexOf(":");
    if (idxColon == -1) {
      throw new IllegalArgumentException("missing colon: " + pHostAndPortString);
    } // end if
    String strHost = pHostAndPortString.substring(0, idxColon).trim();
    // Both parts are trimmed, so " shop : 80 " yields "shop" and 80; a non-numeric port throws
    // NumberFormatException.
    int iPort =
      Integer.parseInt(pHostAndPortString.substring(idxColon + 1).trim());
    if (iPort == -1) {
      throw new IllegalArgumentException("Illegal port: " + pHostAndPortString);
    } // end if
    mHostName = strHost;
    mPort = iPort;
  }

  public String getStringSpecifier() {
    return mHostName + ":" + mPort;
  }

  public boolean equals(Object pOther) {
    if (!(pOther instanceof HostAndPort)) {
      return false;
    }
    HostAndPort hapOther = (HostAndPort) pOther;
    // The host is compared null-safely because the two-argument constructor accepts a null host.
    return (getPort() == hapOther.getPort())
           && BeanUtils.nullSafeEquals(getHostName(), hapOther.getHostName());
  }

  public int hashCode() {
    // With port 80 and a null host, the hash is 80 * 31 = 2480.
    int hashCode = getPort() * 31;
    if (getHostName() != null) {
      hashCode += getHostName().hashCode();
    }
    return hashCode;
  }

  public String toString() {
    StringBuilder strbuf = new StringBuilder(this.getClass().getName());
    strbuf.append("(hostName=").append(getHostName());
    strbuf.append(", port=").append(getPort());
    strbuf.append(")");
    return strbuf.toString();
  }

}
