package com.gitkb.go.translate;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

/**
 * Makes {@link TranslateBlockingStub}s for AbstractBlockingStub.newStub.
 */
public final class TranslateStubFactory implements AbstractStub.StubFactory<TranslateBlockingStub> {
    @Override
    public TranslateBlockingStub newStub(Channel channel, CallOptions callOptions) {
        return new TranslateBlockingStub(channel, callOptions);
    }
}
