/*
 * Holds two certificates as compile-time string constants in PEM text form. Each string has a
 * BEGIN CERTIFICATE header line, a base64 body split into lines and an END CERTIFICATE footer. One
 * constant is visible only inside this package. The other is private and is handed out solely
 * through a static getter. No parsing or validation happens here; callers receive raw text and
 * must decode it themselves.
 */
package internal.prti1516e.se.pitch.lsa.lscc.certificate;

/**
 * All members are static, so nothing here reads instance state. No constructor is declared, so the
 * compiler still supplies a public no-argument one.
 */
public class CertificateData {

  /**
   * Package-private rather than private, so classes in this package can read it directly without a
   * getter. Because it is built only from string literals joined with +, the whole value is a
   * constant expression. It is therefore folded into one interned String at compile time, with no
   * concatenation at run time.
   */
  static final String legacyCertificatePem = "-----BEGIN CERTIFICATE-----\n" +
    "MIIF/TCCA+WgAwIBAgIJALrrux+ZrTqzMA0GCSqGSIb3DQEBCwUAMIGUMQswCQYD\n" +
    "VQQGEwJTRTESMBAGA1UEBwwJTGlua29waW5nMR4wHAYDVQQKDBVQaXRjaCBUZWNo\n" +
    "bm9sb2dpZXMgQUIxIDAeBgNVBAsMF1Byb2R1Y3QgRGV2ZWxvcG1lbnQgUiZEMQ4w\n" +
    "DAYDVQQDDAVQaXRjaDEfMB0GCSqGSIb3DQEJARYQc3VwcG9ydEBwaXRjaC5zZTAe\n" +
    "Fw0xNTA5MTUwODU4NTJaFw0yNTA5MTIwODU4NTJaMIGUMQswCQYDVQQGEwJTRTES\n" +
    "MBAGA1UEBwwJTGlua29waW5nMR4wHAYDVQQKDBVQaXRjaCBUZWNobm9sb2dpZXMg\n" +
    "QUIxIDAeBgNVBAsMF1Byb2R1Y3QgRGV2ZWxvcG1lbnQgUiZEMQ4wDAYDVQQDDAVQ\n" +
    "aXRjaDEfMB0GCSqGSIb3DQEJARYQc3VwcG9ydEBwaXRjaC5zZTCCAiIwDQYJKoZI\n" +
    "hvcNAQEBBQADggIPADCCAgoCggIBALBkwjjrT4WYKyNLPGEHZYOmj4l6EjEjs5O7\n" +
    "HdooMA2yEt6KHIfEVSfwKj4LIKW/u5Yj+NjTFNE7DFp95sB8esgjWBXkFo6dRxOV\n" +
    "aJQoCmyNy5Sz1VoNDN3R1OY+P31Zlq/3qDhXXJnMtg8oLUvUqOqhkj6qxr2ZsopL\n" +
    "0v/A8DUxrh9io5soyZH4or1DW3vC9SE3LJQqdGxEZ/BFQUZPk+4Tq9u5mMGMtSUV\n" +
    "/GnGWxdWfkteek6nYAim0ON7tIRZ6OpZJ5h8bYQeakWXLwRY2cMf3KbNOpXthsOe\n" +
    "5Ut7Mo8PibHDkgcSbWv2wCTDiU6FYdZLv80DxmCA+x3jHbTSD1rk1UbPLRqwyjBL\n" +
    "o8O91OOnVPILXoCrHGCKmnE12eYkBkvPx7lP/SBQYatrnz8uXtrNG6KKx+XdEKwK\n" +
    "bQaUH2dJi1HKX0zj3A+Ql8MHEzGRq1edMzXbMK4PzEZr9ZIMo75ilbgaSahwR8h4\n" +
    "F2qkyg97Kv+w0EXrfGW7czwH2ZK5YHeCRfzoROXd9fjNMiOg8e71jxz2FSl2taYK\n" +
    "D4+zTc6U2sfhE/ANtZ1cSQk79l/Hr+sgNGAK0vgncvHg7o5HBabgwjShK94mDiLy\n" +
    "GJCRX5ySvE3a/WjYBiqowEZnZNqcUCge4p2cO8mBcaSuvjXklt/52B5N5/+ga/SM\n" +
    "qtgn8uBrAgMBAAGjUDBOMB0GA1UdDgQWBBRMjRA68phk5kYMwksrt2Bhz5cz1TAf\n" +
    "BgNVHSMEGDAWgBRMjRA68phk5kYMwksrt2Bhz5cz1TAMBgNVHRMEBTADAQH/MA0G\n" +
    "CSqGSIb3DQEBCwUAA4ICAQCCffpfz8M/K2apyzWX9HXMG+xQhYkBIsWGOEy3ZJrP\n" +
    "dN+qILK+4Qqo8owFqv7ulvKyvlaeF5Vltk21Olv/Ij+dzt1LS1hJek+PG1LDnK0e\n" +
    "qhqm0HDtb30wW1rEwwvSMa0PyofDh8UFiIjawoE9SBvEKAgYBi+YBxCARnCYNL2Q\n" +
    "KotXgDnvhDTY7tREcOvoASdKm/DWjCUl4egW/lWnn3oMfKIdCilhlZpH/vYODO8o\n" +
    "kYN2QoByzfHE5cL2sH2atvqGReDzqwgd+A/FiHImHdV31s7zWUZCPHl+l/pzvEs+\n" +
    "t9q9VkXLAp+oTRne4QtWrcT1tLcM+L7iLl64rniyXBoRub3J7iPBPPlllqx1FBxL\n" +
    "dQyCwSSNrlz7e7UTLrG7prNj8vIG4idBbLodGC4SlGwkfrVvG+i0QpHtXKgOKjQs\n" +
    "LBKSGInZspAEnv1pYkVXkraTCXzxJ90K9RixFVokr9O0xu4Wg0fb6fh860vpvZUA\n" +
    "mVqQp95sfaogQe/QEyLHBRf5wtBa7rUoZ72tRPNaeqOOqBCWpFJX5opd6FVCZOE5\n" +
    "KwCxssoMYvXwhJoEhn/MJFy56vWbr6i0n6uBj8goHGe7OcTW34kvaI864U/VBUZn\n" +
    "AUMklQ+5PDBa7U7p65OcZ0nseNn7iYniHpDYwM/vnLsH6pMQ3CiH15JbhnhJWc/f\n" +
    "AA==\n" +
    "-----END CERTIFICATE-----";

  /**
   * Every line, including the header, ends with an explicit newline so the text keeps PEM's line
   * structure. The footer line has no trailing newline, so the string ends right after the closing
   * dashes. Any code that appends to the text or compares it byte for byte must allow for that.
   */
  private static final String certificatePem = "-----BEGIN CERTIFICATE-----\n" +
    "MIIF/TCCA+WgAwIBAgIJAO511KVNQ0uiMA0GCSqGSIb3DQEBCwUAMIGUMQswCQYD\n" +
    "VQQGEwJTRTESMBAGA1UEBwwJTGlua29waW5nMR4wHAYDVQQKDBVQaXRjaCBUZWNo\n" +
    "bm9sb2dpZXMgQUIxIDAeBgNVBAsMF1Byb2R1Y3QgRGV2ZWxvcG1lbnQgUiZEMQ4w\n" +
    "DAYDVQQDDAVQaXRjaDEfMB0GCSqGSIb3DQEJARYQc3VwcG9ydEBwaXRjaC5zZTAe\n" +
    "Fw0yMTA5MTQwNjIyMjBaFw00OTAxMDEwNjIyMjBaMIGUMQswCQYDVQQGEwJTRTES\n" +
    "MBAGA1UEBwwJTGlua29waW5nMR4wHAYDVQQKDBVQaXRjaCBUZWNobm9sb2dpZXMg\n" +
    "QUIxIDAeBgNVBAsMF1Byb2R1Y3QgRGV2ZWxvcG1lbnQgUiZEMQ4wDAYDVQQDDAVQ\n" +
    "aXRjaDEfMB0GCSqGSIb3DQEJARYQc3VwcG9ydEBwaXRjaC5zZTCCAiIwDQYJKoZI\n" +
    "hvcNAQEBBQADggIPADCCAgoCggIBALBkwjjrT4WYKyNLPGEHZYOmj4l6EjEjs5O7\n" +
    "HdooMA2yEt6KHIfEVSfwKj4LIKW/u5Yj+NjTFNE7DFp95sB8esgjWBXkFo6dRxOV\n" +
    "aJQoCmyNy5Sz1VoNDN3R1OY+P31Zlq/3qDhXXJnMtg8oLUvUqOqhkj6qxr2ZsopL\n" +
    "0v/A8DUxrh9io5soyZH4or1DW3vC9SE3LJQqdGxEZ/BFQUZPk+4Tq9u5mMGMtSUV\n" +
    "/GnGWxdWfkteek6nYAim0ON7tIRZ6OpZJ5h8bYQeakWXLwRY2cMf3KbNOpXthsOe\n" +
    "5Ut7Mo8PibHDkgcSbWv2wCTDiU6FYdZLv80DxmCA+x3jHbTSD1rk1UbPLRqwyjBL\n" +
    "o8O91OOnVPILXoCrHGCKmnE12eYkBkvPx7lP/SBQYatrnz8uXtrNG6KKx+XdEKwK\n" +
    "bQaUH2dJi1HKX0zj3A+Ql8MHEzGRq1edMzXbMK4PzEZr9ZIMo75ilbgaSahwR8h4\n" +
    "F2qkyg97Kv+w0EXrfGW7czwH2ZK5YHeCRfzoROXd9fjNMiOg8e71jxz2FSl2taYK\n" +
    "D4+zTc6U2sfhE/ANtZ1cSQk79l/Hr+sgNGAK0vgncvHg7o5HBabgwjShK94mDiLy\n" +
    "GJCRX5ySvE3a/WjYBiqowEZnZNqcUCge4p2cO8mBcaSuvjXklt/52B5N5/+ga/SM\n" +
    "qtgn8uBrAgMBAAGjUDBOMB0GA1UdDgQWBBRMjRA68phk5kYMwksrt2Bhz5cz1TAf\n" +
    "BgNVHSMEGDAWgBRMjRA68phk5kYMwksrt2Bhz5cz1TAMBgNVHRMEBTADAQH/MA0G\n" +
    "CSqGSIb3DQEBCwUAA4ICAQBUrbHpa/20odzku/ev/pPlhPWfZSzdp+pPj6/iqwxy\n" +
    "cdRWH7eYuBWkUruanWZ10cfwoZm1aqVORPYDdCOEHIHq1KxB/v2XktgwvtLdeYMn\n" +
    "FN2std4YvMSILr3V9udcyXwakCVwqkilnrYk7Lm5AyVXicdTeBD+t7MXZm5m13oU\n" +
    "pqrTVze9V79EWEbnARUCfCTf7PZ0Bo8W3XfKo0uMg5zYBe+0+58P1Q9po7R/WAfn\n" +
    "kJ6HmlRO1rMhwa6K60CE4MMU6ham2hRQR30CSdWEL8IgjFZ2UZ3j861Z+9rQGYpZ\n" +
    "5CiU/T7za7fAcLHvYPuQonT18FsYuhtHh0o4UHwu3wNxn5thP/WtTc2XiqnOpgx2\n" +
    "/xsCLbmbOG8ks7Z8GqRBzKx52dYn1lQ1WZteNc2ZvOS451OB4aky1uc4w/fLkbQ6\n" +
    "/9//zKbii2A5EiPxy7XkrfGz5PQUCpPmi/3wkmpjnDVIfzSwmaE00QyhVxEQX7vm\n" +
    "2XaaaiHGi6WTiFqMj4x9a1vHphnCi+3LlIBdu8D4Ehr/T0IMkMyCqKbRPybL5tBW\n" +
    "Slo71p9Dsfz28uUudDzFuRXIjRXa2pPcQX2oxDt116cZa6zw6EI8SfslRpYNf0bV\n" +
    "k5va1t7fb9Jz/WM2Jg06r1MHLK6nJv+3o31TF5asOWn9gUJMGULcLAVU/jQRxKw0\n" +
    "4g==\n" +
    "-----END CERTIFICATE-----";

  /**
   * Returns the same interned String instance on every call. Strings are immutable, so handing out
   * the reference directly cannot let a caller change the stored certificate text. The method
   * performs no parsing and cannot fail.
   */
  public static String getCertificatePem() {
    return certificatePem;
  }
}
