// Local stand-in of the app's backends, for tests and manual runs (not the real services): one
// https server for every host of stubs/hosts, routed by Host header + method + path, with socket.io
// 2.x (Engine.IO v3, what socket.io-client 1.0.x speaks) on the same server: the user socket on
// chat.service.example and the chat server on chat-server.example. State lives in memory, filled
// from data.json (what the app can't create) and from what the app and the tests send.
//
// Manual run:  bash build/net/serve.sh   (runs build/net/setup.sh, then this file on 127.0.0.1:443)
//   e.g.       curl --cacert target/net/server.crt --resolve api.healthapp.example:443:127.0.0.1 \
//                "https://api.healthapp.example/api/v2/setup?os_name=android&country_code=ES"
// Tests: the JUnit rule com.norrorex.testing.StubServers starts it and uses the control API.
//
// env: STUBS_PFX (PKCS12 key + certificate, default target/net/server.p12), STUBS_PFX_PASS
// (changeit), STUBS_HOST (127.0.0.1), STUBS_PORT (443), STUBS_IGNORE_STDIN=1 (by default the
// server exits when its stdin ends: that is how the rule stops it). Prints "LISTENING" when ready.
//
// Control API, on any host (not recorded in the request log):
//   GET  /__stubs/requests[?host=&method=&path=]  what was received, oldest first; socket.io
//        connections and events from clients are recorded with method SOCKET and path = event
//   POST /__stubs/reset                            back to the seed state
//   and those of routes/*.js (GET /__stubs/sms?phone=, POST /__stubs/professional-message, ...).
//
// Routes are split by area into routes/*.js; each file is `module.exports = (api) => {...}` with
// the api below, and every .js file of routes/ is loaded, so a new area is a new file.
'use strict';
const fs = require('fs');
const https = require('https');
const path = require('path');
const crypto = require('crypto');
const querystring = require('querystring');

const env = process.env;
const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const state = {};
const routes = [];
const resets = [];
const socketHandlers = {};
const secret = crypto.randomBytes(32);

class Reply {
  constructor(status, body, headers) { Object.assign(this, { status, body, headers }); }
}

const b64url = (o) => Buffer.from(JSON.stringify(o)).toString('base64url');
const hostOf = (h) => String(h || '').replace(/:\d+$/, '').toLowerCase();
const segments = (p) => p.split('/').filter((s) => s !== '');
const two = (n) => String(n).padStart(2, '0');

const api = {
  seed,
  state,
  /** A reply with another status than 200, or with headers (body: object = JSON, Buffer or string). */
  reply: (status, body, headers) => new Reply(status, body, headers),
  /** Ends the request with this status and a JSON body {message, ...extra}. */
  fail(status, message, extra) { throw new Reply(status, Object.assign({ message }, extra)); },
  /**
   * route(method, hosts, '/api/v1/x/:id', (ctx) => body, {auth: true}); hosts: '*', a host or a
   * list. ctx: {host, method, path, query, params, headers, body, raw, customer, token}. With
   * auth, a missing or unknown token answers 401 before the handler runs. The handler returns
   * the JSON body of a 200 (undefined = {}), or api.reply(...).
   */
  route(method, hosts, pattern, handler, opts) {
    routes.push({ method, hosts: hosts === '*' ? null : [].concat(hosts), parts: segments(pattern),
      handler, auth: !!(opts && opts.auth) });
  },
  /** fn(state, seed) fills this area's part of the state, at start and on each reset. */
  onReset(fn) { resets.push(fn); },
  /** fn(socket, customer) runs for each socket.io connection on host whose jwt is valid. */
  onSocket(host, fn) { socketHandlers[host] = fn; },
  nextId: () => state.nextId++,
  uuid: () => crypto.randomUUID(),
  /** Date as the app parses it: yyyy-MM-dd'T'HH:mm:ss+0000 (SimpleDateFormat ...ssZZ and Gson). */
  now(date) {
    const d = date || new Date();
    return `${d.getUTCFullYear()}-${two(d.getUTCMonth() + 1)}-${two(d.getUTCDate())}T` +
      `${two(d.getUTCHours())}:${two(d.getUTCMinutes())}:${two(d.getUTCSeconds())}+0000`;
  },
  /** A signed JWT for customer, kept until revoked; session groups the tokens of one login. */
  issueToken(customer, session) {
    const sid = session || api.uuid();
    const head = b64url({ alg: 'HS256', typ: 'JWT' }) + '.' +
      b64url({ sub: customer.hash, sid, iat: Math.floor(Date.now() / 1000), jti: api.uuid() });
    const token = head + '.' + crypto.createHmac('sha256', secret).update(head).digest('base64url');
    state.tokens.set(token, { customerId: customer.id, session: sid });
    return { token, session: sid };
  },
  /** The customer of a token this server issued and did not revoke, else null. */
  customerOfToken(token) {
    const t = token && state.tokens.get(token);
    return (t && state.customers.get(t.customerId)) || null;
  },
  /** The token of an Authorization header: "bearer <token>" (any case), else null. */
  tokenOfHeader(value) {
    const m = /^\s*bearer\s+(\S+)\s*$/i.exec(value || '');
    return m ? m[1] : null;
  },
  revokeToken(token) { return state.tokens.delete(token); },
  revokeSession(session) {
    for (const [token, t] of state.tokens) if (t.session === session) state.tokens.delete(token);
  },
  revokeCustomer(customerId) {
    for (const [token, t] of state.tokens) if (t.customerId === customerId) state.tokens.delete(token);
  },
  /**
   * For the control API: the customer named by q.customer (id or hash) or q.phone (phone, or
   * prefix and phone), else the one who signed up last; 404 when there is none.
   */
  findCustomer(q) {
    const all = [...state.customers.values()];
    const strip = (s) => String(s).replace(/[^0-9]/g, '');
    let c;
    if (q && q.customer != null) c = all.find((x) => String(x.id) === String(q.customer) || x.hash === q.customer);
    else if (q && q.phone) {
      const p = strip(q.phone);
      c = all.find((x) => strip(x.phone) === p || strip(x.phone_prefix + x.phone) === p);
    } else c = all[all.length - 1];
    return c || api.fail(404, 'no such customer');
  },
  record(entry) { state.requests.push(Object.assign({ time: new Date().toISOString() }, entry)); },
  io: null,
};

function reset() {
  for (const k of Object.keys(state)) delete state[k];
  Object.assign(state, { nextId: 1000, requests: [], customers: new Map(), tokens: new Map() });
  for (const fn of resets) fn(state, seed);
}

function parseBody(raw, type) {
  const text = raw.toString('utf8');
  if (/x-www-form-urlencoded/i.test(type || '')) return Object.assign({}, querystring.parse(text));
  if (!text.trim()) return {};
  try { return JSON.parse(text); } catch (e) { return text; }
}

function match(r, host, method, parts) {
  if (r.method !== method || (r.hosts && !r.hosts.includes(host)) || r.parts.length !== parts.length) return null;
  const params = {};
  for (let i = 0; i < parts.length; i++) {
    if (r.parts[i].startsWith(':')) params[r.parts[i].slice(1)] = decodeURIComponent(parts[i]);
    else if (r.parts[i] !== parts[i]) return null;
  }
  return params;
}

function send(res, status, body, headers) {
  const buf = Buffer.isBuffer(body) ? body : Buffer.from(typeof body === 'string' ? body : JSON.stringify(body === undefined ? {} : body));
  const type = Buffer.isBuffer(body) ? 'application/octet-stream' : typeof body === 'string' ? 'text/plain' : 'application/json';
  res.writeHead(status, Object.assign({ 'Content-Type': type, 'Content-Length': buf.length }, headers));
  res.end(buf);
}

function handle(req, res, raw) {
  const url = new URL(req.url, 'https://stub');
  const host = hostOf(req.headers.host);
  const body = parseBody(raw, req.headers['content-type']);
  const query = Object.fromEntries(url.searchParams);
  const control = url.pathname.startsWith('/__stubs/');
  if (!control) api.record({ host, method: req.method, path: url.pathname, query, headers: req.headers, body });
  const parts = segments(url.pathname);
  let status = 404;
  try {
    let found = null;
    for (const r of routes) {
      const params = match(r, host, req.method, parts);
      if (params) { found = { r, params }; break; }
    }
    if (!found) api.fail(404, `no stand-in for ${req.method} ${host}${url.pathname}`);
    const token = api.tokenOfHeader(req.headers.authorization);
    const ctx = { host, method: req.method, path: url.pathname, query, params: found.params, headers: req.headers,
      body, raw, token, customer: api.customerOfToken(token) };
    if (found.r.auth && !ctx.customer) api.fail(401, 'Unauthenticated');
    const out = found.r.handler(ctx);
    if (out instanceof Reply) { status = out.status; send(res, out.status, out.body, out.headers); }
    else { status = 200; send(res, 200, out); }
  } catch (e) {
    if (e instanceof Reply) { status = e.status; send(res, e.status, e.body, e.headers); }
    else { status = 500; console.error(e); send(res, 500, { message: String(e && e.message) }); }
  }
  if (!control) console.log(`${req.method} ${host}${url.pathname} -> ${status}`);
}

api.route('GET', '*', '/__stubs/requests', (ctx) => state.requests.filter((r) =>
  (!ctx.query.host || r.host === ctx.query.host) && (!ctx.query.method || r.method === ctx.query.method) &&
  (!ctx.query.path || r.path === ctx.query.path)));
api.route('POST', '*', '/__stubs/reset', () => { reset(); return {}; });

for (const f of fs.readdirSync(path.join(__dirname, 'routes')).filter((f) => f.endsWith('.js')).sort()) {
  require(path.join(__dirname, 'routes', f))(api);
}
reset();

const server = https.createServer({
  pfx: fs.readFileSync(env.STUBS_PFX || path.join(__dirname, '../../target/net/server.p12')),
  passphrase: env.STUBS_PFX_PASS || 'changeit',
}, (req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => handle(req, res, Buffer.concat(chunks)));
});

// socket.io answers /socket.io/ on every host; the Host header tells which server is meant, and the
// jwt query must be a token this server issued.
const io = require('socket.io')(server, { serveClient: false });
api.io = io;
io.use((socket, next) => {
  const host = hostOf(socket.handshake.headers.host);
  const customer = api.customerOfToken(socket.handshake.query.jwt);
  api.record({ host, method: 'SOCKET', path: 'connect', query: socket.handshake.query, body: customer ? customer.hash : null });
  if (!socketHandlers[host]) return next(new Error(`no socket server on ${host}`));
  if (!customer) return next(new Error('unauthorized'));
  socket.customer = customer;
  socket.use((packet, nextPacket) => {
    api.record({ host, method: 'SOCKET', path: String(packet[0]), body: packet.slice(1).filter((a) => typeof a !== 'function') });
    nextPacket();
  });
  next();
});
io.on('connection', (socket) => socketHandlers[hostOf(socket.handshake.headers.host)](socket, socket.customer));

const listenHost = env.STUBS_HOST || '127.0.0.1';
const listenPort = Number(env.STUBS_PORT || 443);
server.on('error', (e) => { console.error(`stub servers: ${e.message}`); process.exit(1); });
server.listen(listenPort, listenHost, () => console.log(`LISTENING ${listenHost}:${listenPort}`));

if (env.STUBS_IGNORE_STDIN !== '1') {
  process.stdin.on('end', () => process.exit(0));
  process.stdin.resume();
}
