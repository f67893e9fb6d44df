package com.gitkb.go.translate;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;

/**
 * Blocking client of the translate service's ReportCall (the call-report proto in
 * src/main/proto/translate.proto).
 */
public final class TranslateBlockingStub extends AbstractBlockingStub<TranslateBlockingStub> {

    public static final String SERVICE_NAME = "translate.Translate";

    private static final MethodDescriptor<Translate.CallReportRequest, Translate.CallReportResponse> REPORT_CALL =
            MethodDescriptor.<Translate.CallReportRequest, Translate.CallReportResponse>newBuilder()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReportCall"))
                    .setRequestMarshaller(ProtoLiteUtils.marshaller(Translate.CallReportRequest.getDefaultInstance()))
                    .setResponseMarshaller(ProtoLiteUtils.marshaller(Translate.CallReportResponse.getDefaultInstance()))
                    .build();

    TranslateBlockingStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    @Override
    protected TranslateBlockingStub build(Channel channel, CallOptions callOptions) {
        return new TranslateBlockingStub(channel, callOptions);
    }

    public Translate.CallReportResponse reportCall(Translate.CallReportRequest request) {
        return ClientCalls.blockingUnaryCall(getChannel(), REPORT_CALL, getCallOptions(), request);
    }
}
