// Local stand-in of the chat SDK's backend and chat server (see ../server.js): professionals and
// their rooms with each customer, messages, unread counts, the SDK's sign-in, installation and push
// tokens, and the chat socket (socket.io on chat-server.example).
//
// Paths of calls whose Retrofit interface is missing from the app (the interface that gets written
// must use these; all with the marker header "Authorization: true" unless said otherwise):
//   SDK  = https://sdk.chat-vendor.example/   (NorrorexSdkApi)
//     POST v1/authenticate     AuthenticateBody {token: <the login's access_token>}, no auth
//                              -> AuthenticateResponse {access_token, token_type}
//     POST v1/deauthenticate   -> {}  (ends the token that calls it)
//     POST v1/installations    InstallationBody (installationGuid, os, osName, type, version,
//                              deviceBrand, androidId, osVersion), no auth -> true
//     GET  /v1/profile         -> UserDataResponse {data: {id, hash, name, last_name, email, avatar, is_premium}}
//     GET  v1/unread-messages  -> {meta: {total}}  (sum of the rooms' pending messages)
//     GET  v1/professionals, v1/professionals/{hash}, v1/rooms/{id}: see the routes below
//   NOTIF = https://chat.service.example/notifications/v1/   (NotificationsApi)
//     POST   push-tokens          RegisterPushTokenBody {device_id, provider, platform, token} -> {}
//     DELETE push-tokens/{token}  -> {} (404 when not registered)
//
// Chat socket (https://chat-server.example/?jwt=<token>): on connect the server emits 'ready'.
//   client -> server: 'message' (data, roomId, tmpId, type = "string", fileName|caption, 0,
//     "ordinary", category): text or base64 file/image, a file of category "voice_note" being a
//     voice note; answered with 'messageStatus' {messageId: tmpId, status: 1, time, and
//     imageUrl/thumbUrl/imageWidth/imageHeight or fileUrl/fileName/fileSize, attachment}; 'enterRoom' (roomId): the
//     customer read the room, answered with 'enterRoom' {roomId, status} and 'messageList' [the
//     room's messages, oldest first]; 'messageStatus' ({messageId, status}); 'typing' /
//     'stopTyping' (roomId).
//   server -> client: 'message' {id, messageId, roomId, type, string, status, time, createdAt,
//     fromUserHash}, 'typing' / 'stopTyping' (roomId), 'messageStatus', 'doctorListChanged',
//     'room_accepted' / 'room_rejected' {roomId}.
// Files sent over the socket are served back at https://chat-server.example/files/{id}?type=...&jwt=<token>.
//
// Control API: POST /__stubs/professional-message {room | professional (hash) [+ phone|customer], string}
//                -> the professional writes in the room (emitted as 'message'); returns the message
//              POST /__stubs/typing {room, typing: true|false}   the professional types / stops
//              POST /__stubs/message-status {room, status: 2|3}  the professional got / read the
//                customer's messages (emitted as 'messageStatus')
//              POST /__stubs/room-status {room, status: accepted|rejected}  the professional takes or
//                turns down the room (emitted as 'room_accepted' / 'room_rejected')
//              GET  /__stubs/rooms[?phone=|customer=]            rooms with their messages
//              GET  /__stubs/push-tokens                         the push tokens registered
'use strict';
const SDK = 'sdk.chat-vendor.example';
const NOTIF = 'chat.service.example';
const CHAT = 'chat-server.example';
const DOCTORS = 'chat.provider.example';

module.exports = (api) => {
  const { state, seed } = api;

  api.onReset((st) => {
    st.rooms = new Map();
    st.files = new Map();
    st.pushTokens = new Map();
    st.sdkInstallations = new Map();
  });

  const avatar = (hash) => `https://chat.provider.example/avatars/${hash}.png`;
  const professional = (hash) => seed.professionals.find((p) => p.hash === hash);

  /** The customer's rooms, one per professional open to all or connected by an invitation/code. */
  function roomsOf(c) {
    for (const p of seed.professionals) {
      if (!p.public && !c.professionals.includes(p.hash)) continue;
      if ([...state.rooms.values()].some((r) => r.customerId === c.id && r.professional === p.hash)) continue;
      const room = { id: api.nextId(), customerId: c.id, professional: p.hash, status: seed.room_status, messages: [], typing: false };
      state.rooms.set(room.id, room);
      if (p.welcome) addMessage(room, p.hash, { type: 'string', string: p.welcome });
    }
    return [...state.rooms.values()].filter((r) => r.customerId === c.id);
  }

  function addMessage(room, from, fields) {
    const now = new Date();
    const m = Object.assign({ id: api.uuid(), roomId: room.id, type: 'string', string: '', status: 1, time: now.getTime(),
      createdAt: api.now(now), fromUserHash: from }, fields);
    m.messageId = m.id;
    room.messages.push(m);
    room.updated_at = m.createdAt;
    return m;
  }

  /** Width and height of a PNG (0 for other images): the app sizes an image row by them. */
  const pngSize = (b) => (b.length > 24 && b.readUInt32BE(0) === 0x89504e47
    ? { imageWidth: b.readUInt32BE(16), imageHeight: b.readUInt32BE(20) } : { imageWidth: 0, imageHeight: 0 });
  const pending = (room) => room.messages.filter((m) => m.fromUserHash === room.professional && m.status < 3).length;
  const last = (room) => room.messages[room.messages.length - 1] || null;

  function professionalJson(p, room) {
    const m = room && last(room);
    return {
      id: p.id, hash: p.hash, status: p.status, is_available: p.is_available, avatar: avatar(p.hash), name: p.name,
      title: p.title, titleHtml: `<b>${p.title}</b>`, overview: p.overview, onHolidays: false, saturated: null,
      timezone: p.timezone, timezoneOffset: p.timezone_offset, nextConnectionAt: null, nextDisconnectionAt: null,
      room: room ? { id: room.id, pendingMessages: pending(room), chatMessages: '', health24Appointment: null,
        lastMessage: m && { string: m.string, type: m.type, fromUserHash: m.fromUserHash, status: m.status, createdAt: m.createdAt } } : null,
      speciality: p.speciality, collegiateNumber: p.collegiate_number, schedules: [], license: p.license,
      validationStatus: 'validated',
    };
  }

  function roomJson(room, c) {
    const p = professional(room.professional);
    const m = last(room);
    const count = pending(room);
    return {
      room_id: room.id, need_to_read: count > 0, pending_messages: count, total_tracking_messages: room.messages.length,
      status: room.status, blocked_by: null, title: p.name, avatar: avatar(p.hash), is_open: true, type: 'professional',
      answered: room.messages.some((x) => x.fromUserHash === p.hash) ? 1 : 0,
      need_to_answer: !!m && m.fromUserHash !== p.hash, pendingMessages: count, api_key: null, updated_at: room.updated_at || null,
      last_message: m && { roomId: room.id, messageId: m.id, string: m.string, status: m.status, type: m.type,
        fromUserHash: m.fromUserHash, auto: 0, createdAt: m.createdAt, deletedAt: null },
      meta: { hash: p.hash, is_premium: false, banned_at: null, speciality_color: p.speciality.color,
        speciality_alias: p.speciality.alias, country_code: p.license.country_code, birth_date: null },
      customer: { hash: c.hash, name: c.first_name, is_premium: !!c.subscription, banned_at: null },
      current_appointment: api.currentAppointment ? api.currentAppointment(c, p.hash) : null, current_call: null,
    };
  }

  api.roomsOf = roomsOf; // for the other areas (video.js: the room of a call)
  const roomOf = (c, id) => roomsOf(c).find((r) => String(r.id) === String(id));

  // SDK sign-in
  api.route('POST', SDK, '/v1/authenticate', (ctx) => {
    const c = api.customerOfToken(ctx.body.token);
    if (!c) api.fail(401, 'The token is not valid');
    return { access_token: api.issueToken(c, state.tokens.get(ctx.body.token).session).token, token_type: 'bearer' };
  });
  api.route('POST', SDK, '/v1/deauthenticate', (ctx) => { api.revokeToken(ctx.token); return {}; }, { auth: true });
  api.route('POST', SDK, '/v1/installations', (ctx) => {
    const guid = ctx.body.installationGuid || ctx.body.installation_guid;
    if (!guid) api.fail(422, 'installationGuid is required');
    state.sdkInstallations.set(guid, ctx.body);
    return true;
  });
  api.route('GET', SDK, '/v1/profile', (ctx) => {
    const c = ctx.customer;
    return { data: { id: c.id, hash: c.hash, name: c.first_name, last_name: c.last_name, email: c.email,
      avatar: c.avatar, is_premium: !!c.subscription } };
  }, { auth: true });
  api.route('GET', SDK, '/v1/unread-messages', (ctx) => ({
    meta: { total: roomsOf(ctx.customer).reduce((n, r) => n + pending(r), 0) } }), { auth: true });

  // the SDK's list, and the same list from the professionals server for the app itself
  for (const [host, path] of [[SDK, '/v1/professionals'], [DOCTORS, '/api/v1/professionals']]) {
    api.route('GET', host, path, (ctx) => ({
      data: roomsOf(ctx.customer).map((r) => professionalJson(professional(r.professional), r)) }), { auth: true });
  }
  api.route('GET', SDK, '/v1/professionals/:hash', (ctx) => {
    const room = roomsOf(ctx.customer).find((r) => r.professional === ctx.params.hash);
    if (!room) api.fail(404, 'Professional not found');
    return { data: professionalJson(professional(room.professional), room) };
  }, { auth: true });
  api.route('GET', SDK, '/v1/rooms/:id', (ctx) => {
    const room = roomOf(ctx.customer, ctx.params.id);
    if (!room) api.fail(404, 'Room not found');
    return { data: roomJson(room, ctx.customer) };
  }, { auth: true });

  // push tokens
  api.route('POST', NOTIF, '/notifications/v1/push-tokens', (ctx) => {
    const token = ctx.body.token;
    if (!token) api.fail(422, 'token is required');
    state.pushTokens.set(token, Object.assign({ customerId: ctx.customer.id }, ctx.body));
    return {};
  }, { auth: true });
  api.route('DELETE', NOTIF, '/notifications/v1/push-tokens/:token', (ctx) => {
    const t = state.pushTokens.get(ctx.params.token);
    if (!t || t.customerId !== ctx.customer.id) api.fail(404, 'Push token not registered');
    state.pushTokens.delete(ctx.params.token);
    return {};
  }, { auth: true });

  // files sent over the chat socket (the app appends &jwt=<token> to their URLs)
  api.route('GET', CHAT, '/files/:id', (ctx) => {
    const c = api.customerOfToken(ctx.query.jwt);
    const f = state.files.get(ctx.params.id);
    if (!c) api.fail(401, 'Unauthenticated');
    if (!f || f.customerId !== c.id) api.fail(404, 'File not found');
    return api.reply(200, f.bytes, { 'Content-Type': f.type === 'image' ? 'image/jpeg' : 'application/octet-stream' });
  });

  // chat socket
  const toCustomer = (customerId, event, ...args) => api.io.to(`chat:${customerId}`).emit(event, ...args);
  api.onSocket(CHAT, (socket, c) => {
    socket.join(`chat:${c.id}`);
    socket.on('message', (data, roomId, tmpId, type, name, size, kind2, category) => {
      const room = roomOf(c, roomId);
      if (!room) return;
      const kind = type || 'string';
      const status = { messageId: null, status: 1 };
      const fields = { id: tmpId || api.uuid(), type: kind, string: kind === 'string' ? String(data) : (name || '') };
      if (kind !== 'string') {
        const bytes = Buffer.from(String(data), 'base64');
        state.files.set(fields.id, { customerId: c.id, type: kind, bytes });
        const url = `https://${CHAT}/files/${fields.id}?type=${kind}`;
        if (kind === 'image') Object.assign(fields, { imageUrl: url, thumbUrl: url, ...pngSize(bytes) });
        else Object.assign(fields, { fileUrl: url, fileName: name || fields.id, fileSize: bytes.length });
        if (category === 'voice_note') fields.attachment = { type: 'voice_note', druatino: String(size || 0) };
      }
      const m = addMessage(room, c.hash, fields);
      Object.assign(status, { messageId: m.id, time: m.time });
      for (const k of ['imageUrl', 'thumbUrl', 'imageWidth', 'imageHeight', 'fileUrl', 'fileName', 'fileSize', 'attachment']) {
        if (m[k] !== undefined) status[k] = m[k];
      }
      socket.emit('messageStatus', status);
      toCustomer(c.id, 'doctorListChanged');
    });
    socket.on('messageStatus', (update) => {
      const u = typeof update === 'string' ? JSON.parse(update) : update || {};
      for (const room of roomsOf(c)) {
        const m = room.messages.find((x) => x.id === u.messageId && x.fromUserHash === room.professional);
        if (m && Number(u.status) > m.status) m.status = Number(u.status);
      }
    });
    socket.on('enterRoom', (roomId) => {
      const room = roomOf(c, roomId);
      if (!room) return;
      socket.join(`room:${room.id}`);
      for (const m of room.messages) if (m.fromUserHash === room.professional) m.status = 3;
      socket.emit('enterRoom', { roomId: room.id, status: room.status });
      socket.emit('messageList', room.messages);
    });
    socket.on('typing', (roomId) => { const r = roomOf(c, roomId); if (r) r.typing = true; });
    socket.on('stopTyping', (roomId) => { const r = roomOf(c, roomId); if (r) r.typing = false; });
    socket.emit('ready');
  });

  // control API
  function controlRoom(b) {
    if (b.room != null) {
      const room = state.rooms.get(Number(b.room));
      return room || api.fail(404, `no room ${b.room}`);
    }
    const c = api.findCustomer(b);
    return roomsOf(c).find((r) => r.professional === b.professional) || api.fail(404, `no room with ${b.professional}`);
  }

  api.route('POST', '*', '/__stubs/professional-message', (ctx) => {
    const room = controlRoom(ctx.body);
    const m = addMessage(room, room.professional, { type: ctx.body.type || 'string', string: String(ctx.body.string || '') });
    room.typing = false;
    toCustomer(room.customerId, 'message', m);
    toCustomer(room.customerId, 'doctorListChanged');
    return m;
  });
  api.route('POST', '*', '/__stubs/typing', (ctx) => {
    const room = controlRoom(ctx.body);
    toCustomer(room.customerId, ctx.body.typing === false ? 'stopTyping' : 'typing', room.id);
    return {};
  });
  api.route('POST', '*', '/__stubs/message-status', (ctx) => {
    const room = controlRoom(ctx.body);
    const status = Number(ctx.body.status || 3);
    for (const m of room.messages) {
      if (m.fromUserHash === room.professional || m.status >= status) continue;
      m.status = status;
      toCustomer(room.customerId, 'messageStatus', { messageId: m.id, status, time: Date.now() });
    }
    return {};
  });
  api.route('POST', '*', '/__stubs/room-status', (ctx) => {
    const room = controlRoom(ctx.body);
    const status = ctx.body.status === 'rejected' ? 'rejected' : 'accepted';
    room.status = status;
    toCustomer(room.customerId, `room_${status}`, { roomId: room.id });
    return {};
  });
  api.route('GET', '*', '/__stubs/push-tokens', () => [...state.pushTokens.values()]);
  api.route('GET', '*', '/__stubs/rooms', (ctx) => {
    const cs = ctx.query.phone || ctx.query.customer ? [api.findCustomer(ctx.query)] : [...state.customers.values()];
    return cs.flatMap((c) => roomsOf(c).map((r) => Object.assign({ customer: c.id, pending_messages: pending(r) }, r)));
  });
};
