// Local stand-in of the video-call side of the app's backend (see ../server.js): the user socket
// (socket.io on chat.service.example, ?jwt=<login token>) and the calls a professional makes.
// Each change of a call's state is emitted to the customer's user sockets as call_requested,
// call_rejected or call_picked_up, with the IncomingCall JSON: {event, topic, type, action,
// call{id, uuid, type, room_id, session_id, customer_token}, professional{hash, name, avatar},
// permissions{audio, video}}.
// Control API: POST /__stubs/call {event: call_requested (default) | call_rejected | call_picked_up,
//                type: video|audio, professional (hash), phone|customer, uuid (of an earlier call)}
//                -> the call; a new call for call_requested, else the given or the customer's last one
//              GET /__stubs/calls -> every call
'use strict';
const USER = 'chat.service.example';
const STATUS = { call_requested: 'requested', call_rejected: 'rejected', call_picked_up: 'picked_up' };

module.exports = (api) => {
  const { state, seed } = api;

  api.onReset((st) => { st.calls = new Map(); });

  api.onSocket(USER, (socket, c) => socket.join(`user:${c.id}`));

  function payload(call) {
    const p = seed.professionals.find((x) => x.hash === call.professional);
    return {
      event: call.event, topic: 'consultations', type: call.type, action: call.status,
      call: { id: call.id, uuid: call.uuid, type: call.type, room_id: call.room_id, session_id: call.session_id,
        customer_token: call.customer_token },
      professional: { hash: p.hash, name: p.name, avatar: `https://chat.provider.example/avatars/${p.hash}.png` },
      permissions: { audio: true, video: call.type === 'video' },
    };
  }

  api.route('POST', '*', '/__stubs/call', (ctx) => {
    const b = ctx.body;
    const event = b.event || 'call_requested';
    if (!STATUS[event]) api.fail(422, `unknown event ${event}`);
    let call;
    if (event === 'call_requested') {
      const c = api.findCustomer(b);
      const p = seed.professionals.find((x) => x.hash === (b.professional || seed.professionals[0].hash));
      if (!p) api.fail(404, `no professional ${b.professional}`);
      const room = api.roomsOf && api.roomsOf(c).find((r) => r.professional === p.hash);
      call = { id: api.nextId(), uuid: api.uuid(), customerId: c.id, professional: p.hash, type: b.type || 'video',
        room_id: room ? room.id : null, session_id: `session-${api.uuid()}`, customer_token: api.uuid() };
      state.calls.set(call.uuid, call);
    } else {
      call = b.uuid ? state.calls.get(b.uuid)
        : [...state.calls.values()].reverse().find((x) => x.customerId === api.findCustomer(b).id);
      if (!call) api.fail(404, 'no such call');
    }
    Object.assign(call, { event, status: STATUS[event] });
    api.io.to(`user:${call.customerId}`).emit(event, payload(call));
    return call;
  });
  api.route('GET', '*', '/__stubs/calls', () => [...state.calls.values()]);
};
