// Local stand-in of the video-call side of the app's backend (see ../server.js): the calls API on
// chat.api.provider.example (/api/v1/, the app's calls as the logged-in user), the user socket
// (socket.io on chat.service.example, ?jwt=<login token>) and the calls a professional makes.
// A call is requested by a professional, then picked up, rejected (with the microphone and camera
// permissions of the device that rejected it) or hung up. Each change of a call's state that has an
// event is emitted to the customer's user sockets as call_requested, call_rejected or
// call_picked_up, with the IncomingCall JSON: {action (the event), detail: "consultations",
// call{id (room), type, uuid, sessionId, customerToken}, professional{avatar, hash, name},
// autoAccept, loggedProfessional, permissions{audio, video}}.
// REST (Authorization: bearer <token>): POST /api/v1/calls/:uuid/pick-up, .../reject {permissions:
//   {audio, video}}, .../hang-up -> 200 {}; 404 for a call of someone else, 409 when the call is not
//   ringing (pick-up, reject) or not in progress (hang-up).
// Control API: POST /__stubs/call {event: call_requested (default) | call_rejected | call_picked_up,
//                type: video|audio, professional (hash), phone|customer, uuid (of an earlier call)}
//                -> the call; a professional starts a new call for call_requested, else the given or
//                the customer's last call changes state as if the professional's side did it
//              GET /__stubs/calls -> every call
'use strict';
const USER = 'chat.service.example';
const CALLS = 'chat.api.provider.example';
const STATUS = { call_requested: 'requested', call_rejected: 'rejected', call_picked_up: 'picked_up' };

module.exports = (api) => {
  const { state, seed } = api;

  api.onReset((st) => { st.calls = new Map(); });

  api.onSocket(USER, (socket, c) => socket.join(`user:${c.id}`));

  function payload(call) {
    const p = seed.professionals.find((x) => x.hash === call.professional);
    return {
      action: call.event, detail: 'consultations',
      call: { id: call.room_id, type: call.type, uuid: call.uuid, sessionId: call.session_id, customerToken: call.customer_token },
      professional: { avatar: `https://chat.provider.example/avatars/${p.hash}.png`, hash: p.hash, name: p.name },
      autoAccept: false, loggedProfessional: false,
      permissions: call.permissions,
    };
  }

  /** Moves the call to the state of event and tells the customer's user sockets. */
  function change(call, event, permissions) {
    Object.assign(call, { event, status: STATUS[event], permissions });
    api.io.to(`user:${call.customerId}`).emit(event, payload(call));
    return call;
  }

  function callOf(ctx, from) {
    const call = state.calls.get(ctx.params.uuid);
    if (!call || call.customerId !== ctx.customer.id) api.fail(404, 'no such call');
    if (call.status !== from) api.fail(409, `the call is ${call.status}`);
    return call;
  }

  api.route('POST', CALLS, '/api/v1/calls/:uuid/pick-up', (ctx) => {
    change(callOf(ctx, 'requested'), 'call_picked_up', { audio: true, video: true });
    return {};
  }, { auth: true });
  api.route('POST', CALLS, '/api/v1/calls/:uuid/reject', (ctx) => {
    const p = (ctx.body && ctx.body.permissions) || {};
    if (typeof p.audio !== 'boolean' || typeof p.video !== 'boolean') api.fail(422, 'permissions.audio and permissions.video are required');
    change(callOf(ctx, 'requested'), 'call_rejected', { audio: p.audio, video: p.video });
    return {};
  }, { auth: true });
  api.route('POST', CALLS, '/api/v1/calls/:uuid/hang-up', (ctx) => {
    Object.assign(callOf(ctx, 'picked_up'), { status: 'ended' });
    return {};
  }, { auth: true });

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
    return change(call, event, { audio: true, video: call.type === 'video' });
  });
  api.route('GET', '*', '/__stubs/calls', () => [...state.calls.values()]);
};
