package com.gitkb.go.translate;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;

/**
 * Blocking client of the translate service's TranslateText (the text-translation messages in
 * src/main/proto/translate.proto), used by TranslateUtils.
 */
public final class TranslateStub extends AbstractBlockingStub<TranslateStub> {

    private static final MethodDescriptor<Translate.TranslateTextRequest, Translate.TranslateTextResponse> TRANSLATE_TEXT =
            MethodDescriptor.<Translate.TranslateTextRequest, Translate.TranslateTextResponse>newBuilder()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName(MethodDescriptor.generateFullMethodName(TranslateBlockingStub.SERVICE_NAME, "TranslateText"))
                    .setRequestMarshaller(ProtoLiteUtils.marshaller(Translate.TranslateTextRequest.getDefaultInstance()))
                    .setResponseMarshaller(ProtoLiteUtils.marshaller(Translate.TranslateTextResponse.getDefaultInstance()))
                    .build();

    public TranslateStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    @Override
    protected TranslateStub build(Channel channel, CallOptions callOptions) {
        return new TranslateStub(channel, callOptions);
    }

    public Translate.TranslateTextResponse translateText(Translate.TranslateTextRequest request) {
        return ClientCalls.blockingUnaryCall(getChannel(), TRANSLATE_TEXT, getCallOptions(), request);
    }
}
