package se.zalvivex.webview.protocol.generated;

public final class Base {
  private Base () {}
  public static com.google.protobuf.Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
  private static final com.google.protobuf.Descriptors.FileDescriptor
      descriptor = buildDescriptor();

  private static com.google.protobuf.Descriptors.FileDescriptor buildDescriptor() {
    java.lang.String descriptorData =
      "\n\nbase.proto\"\u001d\n\u0005Hello\u0012\u0014\n\fcapabilities\u0018\u0001 \u0003(\t\"%\n\rHelloResponse\u0012\u0014\n\fcapabilities\u0018\u0001 \u0003(\t\"?\n\u0005Error\u0012 \n\u0018unsupported_message_code\u0018\u0001 \u0001(\u0005\u0012\u0014\n\fcapabilities\u0018\u0002 \u0003(\t\"\u000e\n\fAccessDeniedB)\n#se.pitch.webview.protocol.generatedH\u0001P\u0001";
    try {
      final com.google.protobuf.Descriptors.FileDescriptor[] built = new com.google.protobuf.Descriptors.FileDescriptor[1];
      com.google.protobuf.Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
          new com.google.protobuf.Descriptors.FileDescriptor[] {
          }, root -> { built[0] = root; return null; });
      return built[0];
    } catch (Exception e) {
      throw new RuntimeException(
        "Failed to parse protocol buffer descriptor for \"base.proto\".", e);
    }
  }
  
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Hello_descriptor =
      getDescriptor().getMessageTypes().get(0);
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Hello_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          internal_static_Hello_descriptor,
          new java.lang.String[] { "Capabilities", },
          se.zalvivex.webview.protocol.generated.Hello.class,
          se.zalvivex.webview.protocol.generated.Hello.Builder.class);
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_HelloResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_HelloResponse_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          internal_static_HelloResponse_descriptor,
          new java.lang.String[] { "Capabilities", },
          se.zalvivex.webview.protocol.generated.HelloResponse.class,
          se.zalvivex.webview.protocol.generated.HelloResponse.Builder.class);
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Error_descriptor =
      getDescriptor().getMessageTypes().get(2);
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Error_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          internal_static_Error_descriptor,
          new java.lang.String[] { "UnsupportedMessageCode", "Capabilities", },
          se.zalvivex.webview.protocol.generated.Error.class,
          se.zalvivex.webview.protocol.generated.Error.Builder.class);
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_AccessDenied_descriptor =
      getDescriptor().getMessageTypes().get(3);
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_AccessDenied_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessage.FieldAccessorTable(
          internal_static_AccessDenied_descriptor,
          new java.lang.String[] { },
          se.zalvivex.webview.protocol.generated.AccessDenied.class,
          se.zalvivex.webview.protocol.generated.AccessDenied.Builder.class);
}
